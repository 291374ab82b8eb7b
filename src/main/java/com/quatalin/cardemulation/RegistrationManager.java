/*
 * Finishes card registration from the last add-card response. It decrypts two keys from the
 * response with a stored key, saves them, checks an ID, stores card data, and then initializes one
 * or both card managers. The app component fills its dependencies in the constructor, so
 * AppHolder.INST.component must exist before one is created. register catches any failure, records
 * it on AddCardTask and starts a new add-card attempt, so the error never reaches its caller.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Responsible for proper saving of all necessary data from a successful registration.
 */

public class RegistrationManager {
  @InjectedField
  @Qualifier
  CardSession primaryCard;

  @InjectedField
  @Qualifier
  CardSession secondaryCard;

  @InjectedField
  @Qualifier
  CardManager primaryCardManager;

  @InjectedField
  @Qualifier
  CardManager secondaryCardManager;

  @InjectedField
  JsonConverter jsonParser;

  @InjectedField
  ConfigStore keyStorage;

  @InjectedField
  WalletListener walletListener;

  @InjectedField
  Logger logger;

  /**
   * Throws IllegalArgumentException when data is missing. Any key or ID failure is rethrown as a
   * RuntimeException that carries the cause's message.
   */
  private void handleRegistrationResponse(ServiceRequest2 sendInfoResponse)
      throws RuntimeException {
    byte[] encryptionKey = null;
    byte[] hmacKey = null;
    byte[] seKey = null;
    if (sendInfoResponse == null || sendInfoResponse.serviceData == null) {
      throw new IllegalArgumentException(
          "Response and service data are " + "required from sendInformation");
    }
    logger.trace("Send information response %s", sendInfoResponse);

    ConfigPayload payload = jsonParser.parse(sendInfoResponse.serviceData, ConfigPayload.class);
    logger.trace("Activation data %s", payload);
    // Both keys in the response are decrypted with this stored value once it is decoded.
    String encodedSeKey = keyStorage.getEncryptedString();
    try {
      seKey = CryptoUtil.decode(encodedSeKey);

      encryptionKey = CryptoUtil.decrypt(CryptoUtil.decode(payload.confKey), seKey);

      hmacKey = CryptoUtil.decrypt(CryptoUtil.decode(payload.macKey), seKey);

      keyStorage.setEncryptedKeyPair(encryptionKey, hmacKey);
    } catch (Exception e) {
      logger.error(e, "Mobile key storing failed");
      throw new RuntimeException("Mobile key storing failed: " + e.getMessage());
    } finally {
      ByteWiper.wipe(seKey);
      ByteWiper.wipe(encryptionKey);
      ByteWiper.wipe(hmacKey);
    }
    // An exception in the try above skips this line, so the stored value is cleared only after
    // both keys were saved.
    keyStorage.setEncryptedString(null);
    try {
      // A null cmsMpaId throws here, and the catch reports it as an initialization failure rather
      // than an ID mismatch.
      if (!payload.cmsMpaId.equals(keyStorage.getSlot0String())) {
        throw new RuntimeException("CMS MPA ID does not match registration user ID");
      }
      keyStorage.setCardId(AddCardCommand.requestContext.getCardId());
      keyStorage.setSecret(payload.notificationUrl);
    } catch (Exception ex) {
      logger.error(ex, "LDE initialization failed");
      throw new RuntimeException("LDE initialization failed: " + ex.getMessage());
    }
    logger.trace("User registration has been successfully completed");
  }

  private static void doNothing() {}

  private void notifyWalletCreated() {
    walletListener.walletCreated();
  }

  @InjectedField
  RegistrationManager() {
    AppHolder.INST.component.inject(this);
  }

  public void register() throws Exception {

    try {
      handleRegistrationResponse(AddCardCommand.responseContext);

      CardSession primary = this.primaryCard;
      Callback2 callback =
          () -> {
            this.notifyWalletCreated();
          };

      CardManager cardManager1;

      // Picks which manager gets the wallet-created callback. If primary is a NullCardService,
      // only secondary is initialized. If secondary is one, only primary is. Otherwise primary is
      // initialized first with a no-op and then secondary with the real callback, so walletCreated
      // is reached through one manager only.
      if (primary instanceof NullCardService) {
        cardManager1 = secondaryCardManager;
      } else if (secondaryCard instanceof NullCardService) {
        cardManager1 = primaryCardManager;
      } else {
        primaryCardManager.initialize(keyStorage.getSlot0String(), () -> doNothing());
        cardManager1 = secondaryCardManager;
      }
      cardManager1.initialize(keyStorage.getSlot0String(), callback);
    } catch (Exception e) {
      AddCardTask.lastError = e;
      new AddCardTask().addCard();
    }
  }
}
