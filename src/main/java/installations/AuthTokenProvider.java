/*
 * Supplies a string token asynchronously, as a Task to be completed later.
 */
package installations;

import tasks.Task;

public interface AuthTokenProvider {
    Task<String> getToken();
}
