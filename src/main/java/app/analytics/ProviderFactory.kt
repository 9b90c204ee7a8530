/*
 * Creates dependency instances for a Dagger graph from one upstream Provider and a case index.
 * Each get call reads provider.get(), casts it to the type the chosen case needs, and passes it to
 * a constructor or to a database or Retrofit accessor. The caller must pair each index with a
 * provider of the matching type, or the cast throws ClassCastException.
 */
package app.analytics

import android.content.Context
import androidx.lifecycle.ViewModel
import app.addmod.SuccessViewModel
import app.dao.ModRepository
import app.dao.DialogsGameUseCase
import app.dao.RemoteInfoUseCase
import app.dao.GuessGameUseCase
import app.data.FavoritesDao
import app.data.ModsApi
import app.data.ModsDao
import app.main.IntroViewModel
import app.main.MessageViewModel
import app.permission.PermissionChecker
import app.preferences.PromoPreferences
import app.preview.GamesViewModel
import app.promo.CrossPromoViewModel
import app.purchase.PointsStore
import app.purchase.PurchaseManager
import app.purchase.PurchaseUseCase
import app.dao.StoriesUseCase
import app.ui.MelonModsConfig
import viewmodel.ViewModelFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import help.HelpScreenModel
import javax.inject.Provider
import melon.mods.core.persist.database.MelonModsDatabase
import retrofit2.Retrofit

class ProviderFactory(
  private val provider: Provider<Any>,
  private val caseIndex: Int,
) : Factory<Any> {
  override fun get(): Any {
    // A new instance is created on every get call; for example, caseIndex 9 with a ModRepository
    // provider returns a fresh DialogsGameUseCase each time.
    return when (caseIndex) {
      0 -> CompositeAnalytics(provider.get() as MelonModsConfig)
      1 -> ViewModelFactory(provider.get() as Map<Class<*>, Provider<ViewModel>>)
      2 -> PermissionChecker(provider.get() as Context)
      3 -> SuccessViewModel(provider.get() as Analytics)
      4 -> GamesViewModel(provider.get() as Analytics)
      5 -> HelpScreenModel(provider.get() as Analytics)
      // checkNotNullFromProvides throws NullPointerException if the DAO accessor returns null, so
      // a null value is never passed on.
      6 -> Preconditions.checkNotNullFromProvides((provider.get() as MelonModsDatabase).favoritesDao()) as FavoritesDao
      7 -> Preconditions.checkNotNullFromProvides((provider.get() as Retrofit).create(ModsApi::class.java)) as ModsApi
      8 -> Preconditions.checkNotNullFromProvides((provider.get() as MelonModsDatabase).modDao()) as ModsDao
      9 -> DialogsGameUseCase(provider.get() as ModRepository)
      10 -> GuessGameUseCase(provider.get() as ModRepository)
      11 -> RemoteInfoUseCase(provider.get() as ModRepository)
      12 -> MessageViewModel(provider.get() as Analytics)
      13 -> IntroViewModel(provider.get() as Analytics)
      14 -> PointsStore(provider.get() as PromoPreferences)
      15 -> PurchaseUseCase(provider.get() as PurchaseManager)
      // Index 16 is the last explicit case; any other index, including negative ones, falls
      // through to StoriesUseCase.
      16 -> CrossPromoViewModel(provider.get() as Analytics)
      else -> StoriesUseCase(provider.get() as ModRepository)
    }
  }
}
