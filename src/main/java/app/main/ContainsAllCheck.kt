package app.main

import kotlinx.coroutines.CoroutineScope

// Класс для проверки, содержит ли хранилище все переданные элементы
class ContainsAllCheck(
    private val provided: List<String>,
    private val viewModel: ModViewModel
) : suspend (CoroutineScope) -> Boolean {

    // Основной метод вызова проверки
    override suspend fun invoke(scope: CoroutineScope): Boolean = invoke()

    suspend operator fun invoke(): Boolean {
        // An empty list returns false, although containsAll on an empty list would return true.
        return if (provided.isEmpty()) {
            // Пустой список не содержит ничего — false
            false
        } else {
            // Проверяем, присутствуют ли все provided-элементы в storage
            viewModel.filesStorage.items.value.containsAll(provided)
        }
    }
}
