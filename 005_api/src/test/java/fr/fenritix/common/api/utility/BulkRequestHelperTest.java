package fr.fenritix.common.api.utility;

import fr.fenritix.common.dto.response.BulkResponse;
import fr.fenritix.common.dto.response.TypeStatus;

import java.util.Arrays;
import java.util.function.Function;

import org.junit.Test;

import static org.assertj.core.api.Assertions.assertThat;

public class BulkRequestHelperTest {

    private static final Function<Integer, Integer> HALF_OF_EVEN = i -> {
        if (i % 2 != 0) throw new IllegalArgumentException("odd " + i);
        return i / 2;
    };

    @Test
    public void oneFailingEntryMakesTheWholeResponseKo() {
        BulkResponse<Integer> response = BulkRequestHelper.makeBulkCall(Arrays.asList(4, 3), HALF_OF_EVEN);

        assertThat(response.getStatus()).isEqualTo(TypeStatus.KO);
        assertThat(response.getBody()).extracting("status").containsExactly(TypeStatus.OK, TypeStatus.KO);
        assertThat(response.getBody().get(0).getContent()).isEqualTo(2);
        assertThat(response.getErrors()).containsExactly("odd 3");
        assertThat(response.getMessages()).containsExactly("Call successfully executed!", "odd 3");
    }

    @Test
    public void allSucceedingOrNoInputIsOk() {
        assertThat(BulkRequestHelper.makeBulkCall(Arrays.asList(2, 4), HALF_OF_EVEN).getStatus()).isEqualTo(TypeStatus.OK);
        assertThat(BulkRequestHelper.makeBulkCall(null, HALF_OF_EVEN).getStatus()).isEqualTo(TypeStatus.OK);
    }

    @Test
    public void aMissingFunctionIsKoWithAnEmptyBody() {
        BulkResponse<Integer> response = BulkRequestHelper.makeBulkCall(Arrays.asList(1), (Function<Integer, Integer>) null);

        assertThat(response.getStatus()).isEqualTo(TypeStatus.KO);
        assertThat(response.getBody()).isEmpty();
        assertThat(response.getErrors()).hasSize(1);
    }
}
