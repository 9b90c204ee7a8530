/*
 * Reads flags and localized texts from Firebase Remote Config, falling back to coded defaults for
 * keys the server has not supplied. The init block runs once, on first access to the object, and
 * starts a fetch without waiting for it, so reads before activation get defaults. Every getter
 * goes through getRemoteValue, which picks either the reader lambda or the DefaultValueSupplier.
 * Map getters use backupable to pair a JSON-decoding RemoteValueReader with a map fallback.
 */
package app.talmezo

import ads.NewGameAdType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import app.compose.ComposableLambdas
import app.di.AppComponent
import app.di.Injector
import kotlinx.serialization.json.Json

object TalmeZo {

    init {
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // Zero makes each fetch go to the server instead of reusing a cached result.
                minimumFetchIntervalInSeconds = 0
            })
            fetchAndActivate()
        }
    }

    // The remote value is used only when it was fetched from the server
    fun getRemoteValue(id: String, defValue: DefaultValueSupplier, onExists: (FirebaseRemoteConfig, String) -> Any?): Any? {
        // For example "subscription_period" is looked up as "mm_subscription_period".
        val newKey = "mm_${id}"
        val remoteConfig = Firebase.remoteConfig
        val source = remoteConfig.getValue(newKey).source
        // Values from in-app or static defaults have other sources, so they take the fallback
        // path.
        return if (source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) onExists(remoteConfig, newKey) else defValue()
    }

    /**
     * num 0 makes the supplier return defaultValue unchanged, so the Boolean cast holds on the
     * fallback path.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getRemoteValue(key,
        DefaultValueSupplier(defaultValue, 0), ComposableLambdas.remoteConfigBoolean) as Boolean

    /**
     * Casting to Number first lets any numeric result be converted, not only a Long.
     */
    fun getLong(key: String, defaultValue: Long): Long = (getRemoteValue(key,
        DefaultValueSupplier(defaultValue, 0), ComposableLambdas.remoteConfigLong) as Number).toLong()

    fun getNewGameLaunchAd(): NewGameAdType {
        val newGameLaunchAdKey = "new_game_launch_ad"

        val declaredAdName = getRemoteValue(
            newGameLaunchAdKey,
            DefaultValueSupplier("", 0),
            ComposableLambdas.remoteConfigString
        ) as String
        // Matching is by exact, case-sensitive constant name.
        for (value in enumValues<NewGameAdType>()) {
            if (value.name == declaredAdName) {
                return value
            }
        }
        // Used when no constant's name equals the string read.
        return NewGameAdType.INTERSTITIAL
    }


    /**
     * Language codes map to period labels; num 1 returns this map unchanged and readerNum 0
     * decodes the remote JSON into Map<String, String>.
     */
    fun getSubscriptionPeriods(): Map<String, String> = backupable("subscription_period", mapOf(
        "en" to "Week",
        "ru" to "Неделя",
        "es" to "Semana",
        "in" to "Minggu",
        "pt" to "Semana",
        "th" to "สัปดาห์",
        "vi" to "Tuần",
    ), 1, 0)

    /**
     * num 2 and readerNum 1 take the same branches as 1 and 0 in getSubscriptionPeriods.
     */
    fun getSubscriptionDescriptions(): Map<String, String> = backupable(
        "subscription_description", mapOf(
            "ru" to "Еженедельный план открывает все моды, кроме уникальных, и убирает рекламу. Все моды можно также скачать за монеты Melon. Отмена подписки в настройках Google Play в любой момент. Подписка не является обязательной.",
            "en" to "The weekly plan unlocks all mods, except for unique ones, and removes ads. All mods can also be downloaded for Melon coins. Subscription can be canceled at any time in Google Play settings. Subscription is not mandatory.",
            "es" to "El plan semanal desbloquea todos los mods, excepto los únicos, y elimina los anuncios. Todos los mods también se pueden descargar por monedas Melon. La suscripción se puede cancelar en cualquier momento en la configuración de Google Play. La suscripción no es obligatoria.",
            "in" to "Rencana mingguan membuka semua mod, kecuali yang unik, dan menghapus iklan. Semua mods juga bisa diunduh dengan koin Melon. Langganan bisa dibatalkan kapan saja di pengaturan Google Play. Berlangganan tidak wajib.",
            "pt" to "O plano semanal desbloqueia todos os mods, exceto os únicos, e remove os anúncios. Todos os mods também podem ser baixados por moedas Melon. A assinatura pode ser cancelada a qualquer momento nas configurações do Google Play. A assinatura não é obrigatória.",
            "th" to "แพ็กเกจรายสัปดาห์จะปลดล็อคทุกโหมดยกเว้นที่เป็นเอกลักษณ์ และยกเลิกโฆษณา ทุก mods สามารถดาวน์โหลดด้วยเหรียญ Melon การสมัครสมาชิกสามารถยกเลิกได้ที่การตั้งค่า Google Play ในเวลาใดก็ได้ การสมัครสมาชิกไม่จำเป็น",
            "vi" to "Gói hàng tuần mở khóa tất cả các mod, ngoại trừ các loại độc đáo, và loại bỏ quảng cáo. Tất cả mods cũng có thể được tải xuống bằng tiền xu Melon. Có thể hủy đăng ký tại cài đặt Google Play bất cứ lúc nào. Việc đăng ký không là điều bắt buộc.",
        ), 2, 1
    )

    /**
     * reified T lets the result be cast to the caller's type; malformed remote JSON makes
     * decodeFromString throw, since the choice of path rests only on the value's source.
     */
    private inline fun <reified T> backupable(key: String, backup: T, num: Int, readerNum: Int): T {
        // The Json instance is fetched from the DI component anew on each call.
        val appComponent = Injector.getComponent() as AppComponent
        val jsonHolder = JsonHolder(appComponent.jsonProvider.get() as Json)
        return getRemoteValue(key, DefaultValueSupplier(backup, num), RemoteValueReader(jsonHolder, readerNum)) as T
    }
}
