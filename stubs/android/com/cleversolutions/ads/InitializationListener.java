// Stand-in for the CAS ad mediation SDK (com.cleversolutions.ads), for tests and runs: no network,
// no real ads. Loading succeeds at once; showing a loaded ad reports shown, then (rewarded only)
// complete, then closed, all on the calling thread.
package com.cleversolutions.ads;

public interface InitializationListener {
  void onCASInitialized(InitialConfiguration config);
}
