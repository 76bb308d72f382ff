/*
 * Runs a caller-supplied operation on each element of a list and gathers the per-item outcomes
 * into one BulkResponse, so one failing item does not stop the others. The three shorter overloads
 * adapt a consumer or supply the default success message, and every call ends in the four-argument
 * makeBulkCall. That method records content, message and OK/KO for each item, then copies every
 * message and the KO messages into the response-level lists, and sets the overall status from
 * whether any error was recorded.
 */
package fr.fenritix.common.api.utility;

import fr.fenritix.common.dto.response.BulkContentResponse;
import fr.fenritix.common.dto.response.BulkResponse;
import fr.fenritix.common.dto.response.TypeStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

public class BulkRequestHelper {

    private static final String DEFAULT_SUCCESSFUL_CALL = "Call successfully executed!";

    public static <I> BulkResponse<Void> makeBulkCall(List<I> body,
                                                      Consumer<I> bulkedConsumer) {
        return makeBulkCall(body, bulkedConsumer, i -> DEFAULT_SUCCESSFUL_CALL);
    }

    public static <I> BulkResponse<Void> makeBulkCall(List<I> body,
                                                      Consumer<I> bulkedConsumer,
                                                      Function<I, ? extends Serializable> successMessageFunction) {
        // The consumer becomes a function returning null, so OK items carry null content; the
        // message function sees only the input.
        return makeBulkCall(body, input -> {
            bulkedConsumer.accept(input);
            return null;
        }, (i, o) -> successMessageFunction.apply(i));
    }

    public static <I, O> BulkResponse<O> makeBulkCall(List<I> body,
                                                      Function<I, O> bulkedFunction) {
        return makeBulkCall(body, bulkedFunction, (i, o) -> DEFAULT_SUCCESSFUL_CALL);
    }

    public static <I, O> BulkResponse<O> makeBulkCall(List<I> body,
                                                      Function<I, O> bulkedFunction,
                                                      BiFunction<I, O, ? extends Serializable> successMessageFunction) {
        BulkResponse<O> response = new BulkResponse<>();
        // A null body counts as an empty list: no items, no errors, status OK.
        List<I> inputs = Optional.ofNullable(body).orElseGet(ArrayList::new);

        try {

            // The function is checked only when there is input, so a null function with an empty
            // list still gives OK; otherwise the thrown exception lands in the outer catch as a
            // single error.
            if (!inputs.isEmpty())
                Optional
                        .ofNullable(bulkedFunction)
                        .orElseThrow(() -> new NoSuchElementException("The bulked function have to be initialized to make a bulk call!"));

            for (I input : inputs) {
                BulkContentResponse<O> contentResponse = new BulkContentResponse<>();
                // Catching Throwable per item also covers a failing message function; content is
                // then already set but the item is KO.
                try {
                    O output = bulkedFunction.apply(input);
                    contentResponse.setContent(output);
                    contentResponse.setMessage(successMessageFunction.apply(input, output).toString());
                    contentResponse.setStatus(TypeStatus.OK);
                } catch (Throwable t) {
                    contentResponse.setStatus(TypeStatus.KO);
                    contentResponse.setMessage(t.getLocalizedMessage());
                }
                response.getBody().add(contentResponse);
            }

            // Messages of OK and KO items are both copied, in input order.
            response.getMessages().addAll(
                    response
                            .getBody()
                            .stream()
                            .map(BulkContentResponse::getMessage)
                            .collect(Collectors.toList())
            );

            response.getErrors().addAll(
                    response
                            .getBody()
                            .stream()
                            .filter(b -> TypeStatus.KO.equals(b.getStatus()))
                            .map(BulkContentResponse::getMessage)
                            .collect(Collectors.toList())
            );

        } catch (Throwable t) {
            response.getErrors().add(t.getLocalizedMessage());
        }

        // Status is KO as soon as there is an error entry, even one whose localized message is null.
        response.setStatus(response.getErrors().isEmpty() ? TypeStatus.OK : TypeStatus.KO);
        return response;
    }
}
