/*
 * Carries a kotlinx Json instance, which RemoteValueReader casts its holder to for decoding remote
 * strings.
 */
package app.talmezo

import kotlinx.serialization.json.Json

class JsonHolder(val json: Json)
