/*
 * Lazily created singleton that holds network availability as LiveData, so every observer shares
 * one stream and sees its latest value.
 */
package app.model;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the app-wide network state that NetworkStateReceive publishes.
 */
public class NetworkStateHolder {

  /**
   * Whether the network is available, as the last connectivity broadcast reported it.
   */
  public MutableLiveData<FlagHolder> networkState = new MutableLiveData<>();

  public static volatile NetworkStateHolder INSTANCE;

  /**
   * Lazily creates the shared instance.
   */
  public static NetworkStateHolder getInstance() {
    if(INSTANCE == null) {
      synchronized(NetworkStateHolder.class) {
        // The second check inside the lock, together with the volatile INSTANCE, ensures that
        // racing threads create only one instance and all see it fully built.
        if(INSTANCE == null) {
          INSTANCE = new NetworkStateHolder();
        }
      }
    }
    return INSTANCE;
  }
}
