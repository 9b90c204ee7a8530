package app.main

// Класс для проверки, содержит ли хранилище все переданные элементы
class ContainsAllCheck(
    private val provided: List<String>,
    private val viewModel: ModViewModel
) {

    // Основной метод вызова проверки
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
