// Stand-in for the CAS ad mediation SDK (com.cleversolutions.ads), for tests and runs: no network,
// no real ads. Loading succeeds at once; showing a loaded ad reports shown, then (rewarded only)
// complete, then closed, all on the calling thread.
package com.cleversolutions.ads.android;

import android.content.Context;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.InitialConfiguration;
import com.cleversolutions.ads.InitializationListener;
import com.cleversolutions.ads.MediationManager;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CAS {
  public static final Settings settings = new Settings();

  private CAS() {
  }

  public static ManagerBuilder buildManager() {
    return new ManagerBuilder();
  }

  /** Global settings; the stand-in only keeps them. */
  public static final class Settings {
    private volatile boolean debugMode;

    public boolean getDebugMode() {
      return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
      this.debugMode = debugMode;
    }
  }

  public static final class ManagerBuilder {
    private static final Map<String, MediationManager> MANAGERS = new ConcurrentHashMap<>();

    private String casId = "";
    private InitializationListener completionListener;
    private AdType[] types = {};

    public ManagerBuilder withCasId(String casId) {
      this.casId = casId;
      return this;
    }

    public ManagerBuilder withCompletionListener(InitializationListener listener) {
      this.completionListener = listener;
      return this;
    }

    public ManagerBuilder withAdTypes(AdType... types) {
      this.types = types;
      return this;
    }

    public ManagerBuilder withTestAdMode(boolean enabled) {
      // The flag is ignored because there are no test or live ads here, only local placeholders;
      // the real SDK serves test ads when it is on.
      return this;
    }

    /**
     * Answers the manager of this CAS id, made on first use with its ad types loading on their own
     * (as the SDK's automatic loading does); the completion listener hears at once.
     */
    public MediationManager initialize(Context context) {
      MediationManager manager = MANAGERS.computeIfAbsent(casId, id -> new MediationManager(types));
      if (completionListener != null) completionListener.onCASInitialized(new InitialConfiguration(null, manager));
      return manager;
    }
  }
}
