/*
 * Checks SearchParameterSpecification against a real JPA repository through @DataJpaTest. An Item
 * entity and its repository are declared in this class, three rows are saved before each test, and
 * each assertion runs one search string and compares the sorted names. @DataJpaTest rolls back
 * each test's transaction, so the rows from setUp do not pile up between tests.
 */
package fr.fenritix.common.api.search;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.EntityRepository;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.NoArgsConstructor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.autoconfigure.orm.jpa.DataJpaTest;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.test.context.junit4.SpringRunner;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The ?search= syntax and each of its operators, run through a real repository on H2.
 */
@RunWith(SpringRunner.class)
@DataJpaTest
public class SearchParameterSpecificationTest {

    /**
     * Configuration this test starts from; considerNestedRepositories lets Spring Data create
     * ItemRepository even though it is declared inside this class.
     */
    @SpringBootApplication
    @EnableJpaRepositories(considerNestedRepositories = true)
    static class Config {
    }

    @Entity
    @Getter
    @NoArgsConstructor
    public static class Item implements EntityPersistable<Long> {
        @Id
        @GeneratedValue
        private Long id;
        private String name;
        private Boolean active;
        @ManyToOne
        private Item parent;

        Item(String name, Boolean active) {
            this.name = name;
            this.active = active;
        }
    }

    public interface ItemRepository extends EntityRepository<Item, Long> {
    }

    @Autowired
    private ItemRepository repository;

    /**
     * Data: alpha (active true, no parent), alphabet (active false, parent alpha) and beta (active
     * null, no parent).
     */
    @Before
    public void setUp() {
        Item alphabet = new Item("alphabet", false);
        alphabet.parent = repository.save(new Item("alpha", true));
        repository.save(alphabet);
        repository.save(new Item("beta", null));
    }

    private List<String> search(String search) {
        return repository.findAll(new SearchParameterSpecification<Item>(search)).stream()
                .map(Item::getName).sorted().collect(Collectors.toList());
    }

    @Test
    public void eachOperatorFiltersAsDocumented() {
        // Operators: ":" contains, "::" equals, "!:" does not contain, "!::" differs. ">" and "<"
        // compare strings, so only beta is above "alphabet" and only alpha is below it.
        assertThat(search("\"name\":\"alpha\"")).containsExactly("alpha", "alphabet");
        assertThat(search("\"name\"::\"alpha\"")).containsExactly("alpha");
        assertThat(search("\"name\"!:\"alpha\"")).containsExactly("beta");
        assertThat(search("\"name\"!::\"alpha\"")).containsExactly("alphabet", "beta");
        assertThat(search("\"name\">\"alphabet\"")).containsExactly("beta");
        assertThat(search("\"name\"<\"alphabet\"")).containsExactly("alpha");
    }

    @Test
    public void criteriaAreJoinedWithAndAndTypedValuesAreConverted() {
        // ";" joins criteria with AND, and "true" is converted to the Boolean type of active,
        // which leaves only alpha.
        assertThat(search("\"name\":\"alpha\";\"active\":\"true\"")).containsExactly("alpha");
        // "~" means the value is set and "!~" means it is null; beta is the only row with a null
        // active.
        assertThat(search("\"active\":\"~\"")).containsExactly("alpha", "alphabet");
        assertThat(search("\"active\":\"!~\"")).containsExactly("beta");
    }

    @Test
    public void aNotSetSearchOnANestedPropertyKeepsTheRowsWithoutParent() {
        // A nested path must not drop rows that have no parent, as an inner join would; alphabet
        // is excluded because its parent has a name.
        assertThat(search("\"parent.name\":\"!~\"")).containsExactly("alpha", "beta");
    }

    @Test
    public void anUnparsableSearchFiltersNothing() {
        // A string with no quoted criterion produces no filter at all, so all three rows come
        // back.
        assertThat(search("name=alpha")).containsExactly("alpha", "alphabet", "beta");
    }
}
