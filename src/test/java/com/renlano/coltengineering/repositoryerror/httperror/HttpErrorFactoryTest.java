/*
 * Checks that each HTTP status the gateway is set to fail with reaches a RepoCallback's onFailure
 * as a specific RepositoryError subclass carrying an expected code. One token is issued for the
 * plain user and reused. For each row of the case table, the next gateway call is made to fail,
 * getVersionDescription is called, and the test waits for the failure callback before comparing
 * the class and the code.
 */
package com.renlano.coltengineering.repositoryerror.httperror;

import static org.junit.Assert.assertEquals;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.response.VersionDescriptionResponse;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.repository.UserDataRepository;

import org.junit.Test;

/** HTTP error codes from the gateway reach a repository's caller as HttpErrorFactory's errors. */
public class HttpErrorFactoryTest extends AppTestBase {

    @Test
    public void gatewayErrorCodesReachTheCallerAsRepositoryErrors() {
        UserDataRepository repository = UserDataRepository.getInstance(app);
        String token = gateway.issueToken(PLAIN);
        // Each row holds the status to fail with, the expected error class, and the expected
        // getCode(). For example, 503 comes back as UnknownError with code 999, so the code is not
        // always the HTTP status.
        Object[][] cases = {{401, UnauthorizedError.class, 401}, {403, ForbiddenError.class, 403},
                {404, ResourceNotFoundError.class, 404}, {500, ServerError.class, 500},
                {502, BadGatewayError.class, 502}, {503, UnknownError.class, 999}};
        for (Object[] c : cases) {
            gateway.failNext((Integer) c[0]);
            // A one-element array lets the anonymous callback store the error, since inner classes
            // can only capture effectively final locals. It is new for each row, so an error left
            // from the previous row cannot satisfy the wait.
            RepositoryError[] error = new RepositoryError[1];
            repository.getVersionDescription(token, "2.9", new RepoCallback<VersionDescriptionResponse>() {
                @Override
                public void onSuccess(VersionDescriptionResponse data) {
                }

                @Override
                public void onFailure(RepositoryError e) {
                    error[0] = e;
                }
            });
            waitFor(() -> error[0] != null);
            assertEquals(c[1], error[0].getClass());
            assertEquals(c[2], error[0].getCode());
        }
    }
}
