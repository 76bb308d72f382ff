package fr.fenritix.common.api.utility;

import org.junit.Test;

import static org.assertj.core.api.Assertions.assertThat;

public class SlugTest {

    @Test
    public void makeUniqueAppendsARandomAlphanumericSuffixToTheSlug() {
        String first = Slug.makeUnique("Équipe Projet", 6);
        String second = Slug.makeUnique("Équipe Projet", 6);

        assertThat(first).matches("equipe-projet-[a-zA-Z0-9]{6}");
        assertThat(first).isNotEqualTo(second);
        assertThat(Slug.makeUnique("a b", "_")).matches("a_b_[a-zA-Z0-9]{4}");
    }
}
