/*
 * Builds ModsListViewModel from a key and the four providers in ModsListDependencies, read by
 * slot: first Analytics, second PurchaseStorage, third ModFileRepository, fourth
 * FavoriteRepository. modelClass is not checked, so a ModsListViewModel is returned whatever class
 * is asked for.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.dao.ModFileRepository
import app.purchase.PurchaseStorage

/**
 * key becomes the view model's first constructor argument.
 */
class ModsListViewModelFactory(
    private val wrapper: ModsListDependencies,
    private val key: String
) : ViewModelProvider.Factory {

    /**
     * Создание CreationExtras-версии метода create — делегируем к стандартному
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The extras are ignored, so both create paths build the same ViewModel from the holder.
        return create(modelClass)
    }

    /**
     * Основной метод создания ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Извлечение зависимостей из quad-провайдера
        val analytics = wrapper.holder.first.get() as Analytics
        // Each slot is cast to a fixed type, so a holder filled in a different order fails here
        // with ClassCastException.
        val purchaseStorage = wrapper.holder.second.get() as PurchaseStorage
        // Like the other slots, each get() call here runs on every create call.
        val modFileRepository = wrapper.holder.third.get() as ModFileRepository
        val favoriteRepository = wrapper.holder.fourth.get() as FavoriteRepository

        // Создание конкретной ViewModel
        return ModsListViewModel(
            key,
            analytics,
            purchaseStorage,
            modFileRepository,
            favoriteRepository
        ) as T
    }
}
