// Stand-in for the CAS ad mediation SDK (com.cleversolutions.ads), for tests and runs: no network,
// no real ads. Loading succeeds at once; showing a loaded ad reports shown, then (rewarded only)
// complete, then closed, all on the calling thread.
package com.cleversolutions.ads;

/** Result of MediationManager initialization: here always without error. */
public final class InitialConfiguration {
  private final String error;
  private final MediationManager manager;

  public InitialConfiguration(String error, MediationManager manager) {
    this.error = error;
    this.manager = manager;
  }

  /** Null when initialization succeeded. */
  public String getError() {
    return error;
  }

  public MediationManager getManager() {
    return manager;
  }
}
