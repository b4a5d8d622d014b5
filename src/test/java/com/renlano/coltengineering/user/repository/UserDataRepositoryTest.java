/*
 * Logs in through UserDataRepository and checks which callback each login reaches. It then checks
 * what the repository keeps per email: roles and OCNs after a success, and no roles after a
 * refused password.
 */
package com.renlano.coltengineering.user.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Login through UserDataRepository against the gateway stand-in's SOAP service. */
public class UserDataRepositoryTest extends AppTestBase {

    private UserDataRepository repository;

    /** Records which way a login ended. */
    static class Login implements UserDataSource.OnLoginCallback {
        /**
         * Volatile because the callback may run on another thread while await polls these fields.
         */
        volatile String outcome;
        volatile User user;

        @Override
        public void onSuccess(User user) {
            // Set before outcome so that, once await sees "success", user is already visible to
            // the test thread.
            this.user = user;
            outcome = "success";
        }

        @Override
        public void onInvalidCredentials() {
            outcome = "invalid";
        }

        @Override
        public void onFailure(RepositoryError error) {
            outcome = "failure " + error.getCode();
        }

        /**
         * Blocks until any of the three callbacks has fired, then returns the outcome it recorded.
         */
        String await() {
            waitFor(() -> outcome != null);
            return outcome;
        }
    }

    @Before
    public void freshRepository() {
        repository = UserDataRepository.getInstance(app);
    }

    @Test
    public void goodPasswordLogsInAndStoresRolesAndOcns() {
        Login login = new Login();
        repository.login(LEAD, LEAD_PASSWORD, login);

        assertEquals("success", login.await());
        assertEquals("sam.lead@fieldco.example", login.user.email);
        // containsAll lets the account carry further roles without failing the check.
        assertTrue(repository.getRoles(login.user.email).containsAll(List.of("ENGINEER", "SBL", "POM", "ADMIN")));
        assertFalse(repository.getOCNs(login.user.email).isEmpty());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Login login = new Login();
        repository.login(PLAIN, "Wrong#2024", login);

        assertEquals("invalid", login.await());
        // Roles are looked up by email, so an empty list here shows that the refused login stored
        // none for this user.
        assertTrue(repository.getRoles("pat.plain@fieldco.example").isEmpty());
    }
}
