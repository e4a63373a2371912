package app.model;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the app-wide network state that NetworkStateReceive publishes.
 */
public class JobSchedulerProvider {

  /**
   * Whether the network is available, as the last connectivity broadcast reported it.
   */
  public MutableLiveData<FlagHolder> networkState = new MutableLiveData<>();

  public static volatile JobSchedulerProvider INSTANCE;

  /**
   * Lazily creates the shared instance.
   */
  public static JobSchedulerProvider getInstance() {
    if(INSTANCE == null) {
      synchronized(JobSchedulerProvider.class) {
        if(INSTANCE == null) {
          INSTANCE = new JobSchedulerProvider();
        }
      }
    }
    return INSTANCE;
  }
}
