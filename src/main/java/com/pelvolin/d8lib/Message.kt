/*
 * Holds fixed Russian user-facing texts as compile-time constants in a companion object, so
 * callers read them as Message.name without creating an instance.
 */
package com.pelvolin.d8lib

public class Message{
    companion object {
        /**
         * Generic fallback text saying the service is currently unavailable and the action should
         * be retried later.
         */
        const val defaultMessage = "В настоящее время сервис не доступен. Попробуйте повторить действие позже."
        const val cardDeclined  = "Данная услуга для карты запрещена. Попробуйте еще раз позже или обратитесь в банк."
        const val cardNotAllowed  = "Данная карта не может быть использована. Попробуйте использовать другую карту."
        const val notAvailableService = "Проводится обслуживание, услуга не доступна. Попробуйте повторить позже."
        const val notAvailableForApp = "Действие не доступно для данного приложения"
        const val needAppUpdate =  "Необходимо обновить приложение Банка"
        const val errorCardCheck = "Ошибка проверки карты. Попробуйте повторить действие позже."
        const val cardNotEligible = "Данная карта не может быть использована в настоящее время. Используйте другую карту или попробуйте позже."
        const val notAvailableForDevice = "Услуга не доступна для данного устройства"

        /**
         * Texts for wallet migration: started, completed successfully, and failed with the wallet
         * removed; the \n splits the start text onto two lines.
         */
        const val onMigrationStarted =  "Уважаемый клиент!\nСервис Цифровой кошелек временно не доступен. Приносим свои извинения"
        const val onMigrationComplete =  "Миграция Кошелька проведена успешно и можно использовать бесконтактную оплату."
        const val onMigrationFailed =  "Уважаемый клиент! Произошел сбой в работе Цифрового кошелька. Кошелек удален в целях сохранения безопасности. Пожалуйста, подключите заново карту к Кошельку в разделе Бесконтактной оплаты"

        const val repeatCardActivation = "Повторите активацию цифровой карты"
        /**
         * Tells the user the wallet service on this device is compromised and the app will be
         * closed.
         */
        const val walletCompromised = "Если вы получили это уведомление, то сервис Цифровой кошелек на Вашем устройстве скомпрометирован. Приложение будет закрыто."
    }
}
