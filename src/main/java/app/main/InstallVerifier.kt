package app.main

class InstallVerifier(
    private val installResult: MutableList<Boolean>,
    private val paths: List<String>,
    private val installCallback: ModViewModel
) {

    // Collects one result per path and reports once every path has answered.
    suspend fun onResult(result: Boolean) {
        installResult.add(result)
        // Reports only when the count equals paths.size; one success gives INSTALL_SAFE_DIR, all
        // failures give INSTALL_INCORRECT.
        if (installResult.size == paths.size) {
            if (installResult.any { it }) {
                NavRoutes.registerErrorDialog(installCallback, ErrorCode.INSTALL_SAFE_DIR)
            } else {
                NavRoutes.registerErrorDialog(installCallback, ErrorCode.INSTALL_INCORRECT)
            }
        }
    }
}
