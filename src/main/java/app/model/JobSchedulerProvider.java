package app.model;

import android.content.Context;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.gms.measurement.internal.a5_2;
import com.google.android.gms.measurement.internal.g3_2;
import com.google.android.gms.measurement.internal.j4_2;
import com.google.android.gms.measurement.internal.k4_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import env.EnvironmentInfo;
import inject.Factory;
import services.ServiceHub;
import store.ValueStore;
import time.Clock;

/**
 * Factory whose get() builds a SchedulerConfig from a delegate-supplied Clock; the a5_2 accessors
 * always throw NullPointerException.
 */
public class JobSchedulerProvider implements Factory, a5_2 {

  /**
   * Holds a k4_2, a Factory or a ValueStore depending on the constructor; each method casts it, so
   * a mismatched delegate throws ClassCastException.
   */
  public Object delegate;

  public JobSchedulerProvider(k4_2 delegate) {
    Objects.requireNonNull(delegate, "null reference");
    this.delegate = delegate;
  }

  public JobSchedulerProvider(Factory delegate) {
    this.delegate = delegate;
  }

  public JobSchedulerProvider() {
    this.delegate = new ValueStore<>();
  }

  public static JobSchedulerProvider INSTANCE;

  /**
   * Lazily creates the shared instance, backed by a new ValueStore delegate.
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

  @Override
  public ServiceHub e() {
    throw null;
  }

  @Override
  public Context f() {
    throw null;
  }

  @Override
  public g3_2 a() {
    throw null;
  }

  @Override
  public EnvironmentInfo c() {
    throw null;
  }

  @Override
  public j4_2 d() {
    throw null;
  }

  @Override
  public Object get() {
    // The delegate must be a Factory whose get() returns a Clock.
    Clock clock = (Clock) ((Factory) delegate).get();
    HashMap<Priority, SchedulerConfig.ConfigValue> configs = new HashMap<>();
    SchedulerConfig.ConfigValue.Builder defaultConfig = SchedulerConfig.ConfigValue.builder();
    // Values are milliseconds: 30000 is 30 s, 86400000 is 24 h.
    defaultConfig.b(30000L);
    defaultConfig.c(86400000L);
    configs.put(Priority.DEFAULT, defaultConfig.build());
    SchedulerConfig.ConfigValue.Builder highestConfig = SchedulerConfig.ConfigValue.builder();
    highestConfig.b(1000L);
    highestConfig.c(86400000L);
    configs.put(Priority.HIGHEST, highestConfig.build());
    SchedulerConfig.ConfigValue.Builder veryLowConfig = SchedulerConfig.ConfigValue.builder();
    veryLowConfig.b(86400000L);
    veryLowConfig.c(86400000L);
    // Only VERY_LOW gets a flag, DEVICE_IDLE; the other priorities set none here.
    SchedulerConfig.Flag[] flags = {SchedulerConfig.Flag.DEVICE_IDLE};
    Set<SchedulerConfig.Flag> flagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
    // the very-low config gets its flags set directly on the generated builder
    com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue.Builder veryLowBuilder =
        (com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue.Builder) veryLowConfig;
    Objects.requireNonNull(flagSet, "Null flags");
    veryLowBuilder.c = flagSet;
    configs.put(Priority.VERY_LOW, veryLowBuilder.build());
    SchedulerConfig schedulerConfig;
    Objects.requireNonNull(clock, "missing required property: clock");
    // Every Priority value needs an entry, so a new enum constant without a config here makes
    // get() throw.
    if(configs.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    schedulerConfig = new com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig(clock, configs);
    return schedulerConfig;
  }

  /**
   * Requires a k4_2 delegate; the other constructors make this throw ClassCastException.
   */
  public void startWork() {
    ((k4_2) delegate).d().h();
  }

  public void stopWork() {
    ((k4_2) delegate).d().i();
  }
}
