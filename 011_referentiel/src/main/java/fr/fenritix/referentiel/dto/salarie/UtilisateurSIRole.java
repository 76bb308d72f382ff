/*
 * A value object for one role entry, holding an id, two labels and an entity code. It can be
 * created three ways: the no-argument constructor followed by setters, the four-argument
 * constructor, or the nested builder. equals and hashCode both use all four fields, comparing them
 * by value with null matching only null, so instances work as set elements or map keys as long as
 * their fields are not changed after insertion. The class-level JsonInclude NON_EMPTY makes
 * Jackson leave out null fields and empty strings when it writes this object as JSON.
 */
package fr.fenritix.referentiel.dto.salarie;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * For example, a role with only idRoleTransverse set to 5, and the other three fields null or "",
 * is written as {"idRoleTransverse":5}.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UtilisateurSIRole {
    private Long idRoleTransverse;
    private String libelleRoleTransverse;
    private String libelleEntiteRoleTransverse;
    private String codeEntiteRoleTransverse;

    /**
     * Each call returns a new, independent builder whose four values all start null.
     */
    public static UtilisateurSIRoleBuilder builder() {
        return new UtilisateurSIRoleBuilder();
    }

    public Long getIdRoleTransverse() {
        return idRoleTransverse;
    }

    public String getLibelleRoleTransverse() {
        return libelleRoleTransverse;
    }

    public String getLibelleEntiteRoleTransverse() {
        return libelleEntiteRoleTransverse;
    }

    public String getCodeEntiteRoleTransverse() {
        return codeEntiteRoleTransverse;
    }

    public void setIdRoleTransverse(Long idRoleTransverse) {
        this.idRoleTransverse = idRoleTransverse;
    }

    public void setLibelleRoleTransverse(String libelleRoleTransverse) {
        this.libelleRoleTransverse = libelleRoleTransverse;
    }

    public void setLibelleEntiteRoleTransverse(String libelleEntiteRoleTransverse) {
        this.libelleEntiteRoleTransverse = libelleEntiteRoleTransverse;
    }

    public void setCodeEntiteRoleTransverse(String codeEntiteRoleTransverse) {
        this.codeEntiteRoleTransverse = codeEntiteRoleTransverse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // This test also returns false for null, because null instanceof anything is false.
        if (!(o instanceof UtilisateurSIRole)) return false;
        final UtilisateurSIRole other = (UtilisateurSIRole) o;
        // Asking other.canEqual(this) keeps equals symmetric: a subclass that overrides canEqual
        // to accept only its own type makes base.equals(sub) and sub.equals(base) both false.
        if (!other.canEqual(this)) return false;
        final Object this$idRoleTransverse = this.getIdRoleTransverse();
        final Object other$idRoleTransverse = other.getIdRoleTransverse();
        // Null-safe comparison: two nulls count as equal, exactly one null means not equal, and
        // otherwise Long.equals decides. The three String fields below follow the same rule.
        if (this$idRoleTransverse == null ? other$idRoleTransverse != null : !this$idRoleTransverse.equals(other$idRoleTransverse))
            return false;
        final Object this$libelleRoleTransverse = this.getLibelleRoleTransverse();
        final Object other$libelleRoleTransverse = other.getLibelleRoleTransverse();
        if (this$libelleRoleTransverse == null ? other$libelleRoleTransverse != null : !this$libelleRoleTransverse.equals(other$libelleRoleTransverse))
            return false;
        final Object this$libelleEntiteRoleTransverse = this.getLibelleEntiteRoleTransverse();
        final Object other$libelleEntiteRoleTransverse = other.getLibelleEntiteRoleTransverse();
        if (this$libelleEntiteRoleTransverse == null ? other$libelleEntiteRoleTransverse != null : !this$libelleEntiteRoleTransverse.equals(other$libelleEntiteRoleTransverse))
            return false;
        final Object this$codeEntiteRoleTransverse = this.getCodeEntiteRoleTransverse();
        final Object other$codeEntiteRoleTransverse = other.getCodeEntiteRoleTransverse();
        if (this$codeEntiteRoleTransverse == null ? other$codeEntiteRoleTransverse != null : !this$codeEntiteRoleTransverse.equals(other$codeEntiteRoleTransverse))
            return false;
        return true;
    }

    /**
     * Protected so that a subclass can narrow it. As written it accepts any UtilisateurSIRole,
     * subclasses included.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UtilisateurSIRole;
    }

    @Override
    public int hashCode() {
        // Starts from 1 and, for each field in the same order as equals, multiplies by 59 and adds
        // that field's hash, or 43 when it is null. With all four fields null this gives 102, then
        // 6061, then 357642, then 21100921. With real hashes the int arithmetic wraps on overflow,
        // and the result stays deterministic.
        final int PRIME = 59;
        int result = 1;
        final Object $idRoleTransverse = this.getIdRoleTransverse();
        result = result * PRIME + ($idRoleTransverse == null ? 43 : $idRoleTransverse.hashCode());
        final Object $libelleRoleTransverse = this.getLibelleRoleTransverse();
        result = result * PRIME + ($libelleRoleTransverse == null ? 43 : $libelleRoleTransverse.hashCode());
        final Object $libelleEntiteRoleTransverse = this.getLibelleEntiteRoleTransverse();
        result = result * PRIME + ($libelleEntiteRoleTransverse == null ? 43 : $libelleEntiteRoleTransverse.hashCode());
        final Object $codeEntiteRoleTransverse = this.getCodeEntiteRoleTransverse();
        result = result * PRIME + ($codeEntiteRoleTransverse == null ? 43 : $codeEntiteRoleTransverse.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Uses the same four getters as equals, and null fields print as "null".
        return "UtilisateurSIRole(idRoleTransverse=" + this.getIdRoleTransverse() + ", libelleRoleTransverse=" + this.getLibelleRoleTransverse() + ", libelleEntiteRoleTransverse=" + this.getLibelleEntiteRoleTransverse() + ", codeEntiteRoleTransverse=" + this.getCodeEntiteRoleTransverse() + ")";
    }

    /**
     * Creates an empty instance with all four fields null, to be filled through the setters.
     */
    public UtilisateurSIRole() {
    }

    /**
     * Three of the four parameters are Strings, so passing the labels and code in the wrong order
     * still compiles. The builder avoids this by naming each value.
     */
    public UtilisateurSIRole(Long idRoleTransverse, String libelleRoleTransverse, String libelleEntiteRoleTransverse, String codeEntiteRoleTransverse) {
        this.idRoleTransverse = idRoleTransverse;
        this.libelleRoleTransverse = libelleRoleTransverse;
        this.libelleEntiteRoleTransverse = libelleEntiteRoleTransverse;
        this.codeEntiteRoleTransverse = codeEntiteRoleTransverse;
    }

    /**
     * Holds its own copies of the four values until build() is called. Its constructor is
     * package-private, so code outside this package can get a builder only through
     * UtilisateurSIRole.builder().
     */
    public static class UtilisateurSIRoleBuilder {
        private Long idRoleTransverse;
        private String libelleRoleTransverse;
        private String libelleEntiteRoleTransverse;
        private String codeEntiteRoleTransverse;

        UtilisateurSIRoleBuilder() {
        }

        /**
         * Each setter-style method stores its value and returns this so calls can be chained.
         * Calling the same one twice keeps only the last value.
         */
        public UtilisateurSIRoleBuilder idRoleTransverse(Long idRoleTransverse) {
            this.idRoleTransverse = idRoleTransverse;
            return this;
        }

        public UtilisateurSIRoleBuilder libelleRoleTransverse(String libelleRoleTransverse) {
            this.libelleRoleTransverse = libelleRoleTransverse;
            return this;
        }

        public UtilisateurSIRoleBuilder libelleEntiteRoleTransverse(String libelleEntiteRoleTransverse) {
            this.libelleEntiteRoleTransverse = libelleEntiteRoleTransverse;
            return this;
        }

        public UtilisateurSIRoleBuilder codeEntiteRoleTransverse(String codeEntiteRoleTransverse) {
            this.codeEntiteRoleTransverse = codeEntiteRoleTransverse;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, and any field not
         * given stays null. For example, builder().idRoleTransverse(3L).build() gives a role whose
         * id is 3 and whose other three fields are null. Calling build() again gives a separate
         * object that is equal to the first.
         */
        public UtilisateurSIRole build() {
            return new UtilisateurSIRole(this.idRoleTransverse, this.libelleRoleTransverse, this.libelleEntiteRoleTransverse, this.codeEntiteRoleTransverse);
        }

        @Override
        public String toString() {
            // Prints the builder's pending values, which can differ from those of any instance
            // already built.
            return "UtilisateurSIRole.UtilisateurSIRoleBuilder(idRoleTransverse=" + this.idRoleTransverse + ", libelleRoleTransverse=" + this.libelleRoleTransverse + ", libelleEntiteRoleTransverse=" + this.libelleEntiteRoleTransverse + ", codeEntiteRoleTransverse=" + this.codeEntiteRoleTransverse + ")";
        }
    }
}
