/*
 * Completes a string task with the state's c() value once the state is UNREGISTERED or REGISTERED,
 * or has h() set. Exceptions leave the task alone.
 */
package installations;

import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.b_2;

import tasks.TaskCompletionSource;

public class TokenCompletionListener implements StateListener {

    public final TaskCompletionSource<String> tokenSource;

    public TokenCompletionListener(TaskCompletionSource<String> tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public boolean onStateReached(b_2 prefs) {
        if (prefs.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED
                || prefs.f() == PersistedInstallation.RegistrationStatus.REGISTERED
                || prefs.h()) {
            tokenSource.setResult(prefs.c());
            return true;
        }
        // Any other state returns false and leaves the task incomplete.
        return false;
    }

    @Override
    public boolean onException(Exception e) {
        // Returns false without touching the task, so an exception never completes it.
        return false;
    }
}
