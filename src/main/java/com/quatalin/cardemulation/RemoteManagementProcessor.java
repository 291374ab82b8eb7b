/*
 * Processes an encrypted remote-management push message. It decrypts the message with stored keys
 * and authenticates to the server, then loops: it decrypts each service request from the server's
 * reply, maps it to a WalletOperation, and sends back an encrypted proof. The task is started only
 * when the server accepts that proof. onPushMessage drives the flow, calling
 * decryptServiceRequest, createTask and sendServiceResponse in that order on each pass, and
 * sendServiceResponse in turn calls buildEncryptedPacket. Per-message state sits in a new
 * AttemptCounter, while serviceCodes is filled once in the constructor and only read afterwards.
 * Keys and intermediate byte arrays are wiped in finally blocks.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.http.HTTPResponse;
import com.quatalin.hce.listeners.WalletListener;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@KeepClass
public final class RemoteManagementProcessor {

    /**
     * Markers searched in the decrypted text and in its hex form, choosing which quoting repair
     * decryptServiceRequest applies before parsing.
     */
    private static final String PROVISION_SUCCESS_ID = "PROVISIONSUK";
    private static final String PROVISION_HEX_MARKER = "50524F564953494F4E4350";
    /**
     * Service ids that end the request loop in onPushMessage without creating a task.
     */
    private static final String RESULT_ID = "RESULT";
    private static final String ERROR_ID = "ERROR";

    private final Context context;

    private final ConfigStore keyStore;

    private final CardStore pendingTasks;

    private final Logger logger;

    private final WalletListener walletListener;

    private final CardEventDispatcher persoHandler;

    private final WalletWiper14 serviceFactory;

    private final ValueResolver keyChangeHandler;

    private final Resolver2 deviceKeyStore;

    private final DeviceFingerprint randomSource;

    private final RemoteMngtClient transport;

    /**
     * Maps service id text to ServiceCode for createTask and sendServiceResponse; an id missing
     * here yields no task and an empty proof.
     */
    private final HashMap<String, ServiceCode> serviceCodes;

    /**
     * GETDEVICEINFORMATION has no case in createTask, so it falls to the default branch there and
     * gets no task, yet sendServiceResponse still gives it the OK proof hash.
     */
    private void registerServiceCodes() {
        serviceCodes.put("GETDEVICEINFORMATION", ServiceCode.GETDEVICEINFORMATION);
        serviceCodes.put("REMOTEWIPE", ServiceCode.REMOTEWIPE);
        serviceCodes.put("RESETMPA", ServiceCode.RESETMPA);
        serviceCodes.put("DESTKNKEYCHANGE", ServiceCode.DESTKNKEYCHANGE);
        serviceCodes.put("DESTKNSTATUS", ServiceCode.DESTKNSTATUS);
        serviceCodes.put("DESTKNREPERSO", ServiceCode.DESTKNREPERSO);
        serviceCodes.put("DESCRDDATAUPDATE", ServiceCode.DESCRDDATAUPDATE);
    }

    @Inject2
    RemoteManagementProcessor(Context context,
                              ConfigStore keyStore,
                              CardStore pendingTasks,
                              HTTPClient client,
                              Logger logger,
                              WalletListener walletListener,
                              WalletWiper14 serviceFactory,
                              Resolver2 keyStatusHandler,
                              ValueResolver keyChangeHandler,
                              DeviceFingerprint randomSource,
                              CardEventDispatcher persoHandler) {
        this.context = context;
        this.keyStore = keyStore;
        this.pendingTasks = pendingTasks;
        this.walletListener = walletListener;
        this.logger = logger;
        this.persoHandler = persoHandler;
        this.serviceFactory         = serviceFactory;
        // All JSON serialization and both server calls in this class go through this transport,
        // built from the injected HTTP client.
        this.transport              = new RemoteMngtClient(client, logger, context);
        this.serviceCodes           = new HashMap<>(17);
        // Must follow the serviceCodes assignment above, because it writes into that map.
        this.registerServiceCodes();
        this.deviceKeyStore         = keyStatusHandler;
        this.keyChangeHandler       = keyChangeHandler;
        this.randomSource           = randomSource;
    }

    /**
     * Parses serviceData into the request type each case needs and builds the matching operation.
     * It returns null for unknown ids and for registered codes without a handler. keyAlias is not
     * read here.
     */
    private WalletOperation createTask(ServiceRequest request, String keyAlias) {
        String serviceId = request.serviceId;
        ServiceCode serviceCode = this.serviceCodes.get(serviceId);
        if (serviceCode == null) {
            this.logger.verbose("Service code for service id %s not known", serviceId);
            return null;
        } else {
            switch (serviceCode) {
                case REMOTEWIPE:
                    return new RemoteWipeHandler(this.logger, this.serviceFactory);
                case RESETMPA:
                    return new ResetWalletAction(this.logger, this.serviceFactory, this.context);
                case DESTKNKEYCHANGE:
                    TokenDetails tokenDetails =
                        new TokenDetails().lookup(request.serviceData, TokenDetails.class);
                    // Only the provisioning token reference from the parsed details is passed on
                    // to the resolver.
                    return this.keyChangeHandler.resolve(tokenDetails.provisionTokenReference);
                case DESTKNSTATUS:
                    KeyStatusRequest tokenInfo =
                        new KeyStatusRequest().lookup(request.serviceData, KeyStatusRequest.class);
                    return this.deviceKeyStore.resolve(tokenInfo);
                case DESTKNREPERSO:
                    TokenInfo2 repersoInfo = new TokenInfo2().lookup(request.serviceData, TokenInfo2.class);
                    return new RepersoRequest(repersoInfo, persoHandler, logger);
                case DESCRDDATAUPDATE:
                    CardUpdateRequest updateRequest =
                        new CardUpdateRequest().lookup(request.serviceData, CardUpdateRequest.class);
                    return new CardDetailsUpdater(updateRequest, this.pendingTasks, this.logger);
                default:
                    this.logger.trace("Ignoring service code %s", serviceCode.name());
                    return null;
            }
        }
    }

    /**
     * Builds the reply to the pending request in four steps. It serializes the proof into JSON,
     * wraps that in a ServiceResponse with status OK, encrypts it under the incremented attempt
     * count and posts it together with the RNS header in hex. The task argument is not read.
     */
    private HTTPResponse sendServiceResponse(
        AttemptCounter attemptCounter,
        WalletOperation task,
        byte[] rnsDecryptionKey,
        byte[] cmsEncryptionKey,
        byte[] sessionId,
        byte[] rnsMessageHeader,
        String keyAlias) throws CryptoUtil.CryptoException2, HTTPException {
        // Incremented first so the encrypted packet carries a counter one above the previous
        // reply; the first reply of a message uses the counter's first incremented value.
        attemptCounter.incrementAttempts();

        ServiceCode serviceCode = this.serviceCodes.get(attemptCounter.getPending().serviceId);
        byte[] activationProof = null;
        // Only wipe, reset and device-info requests get a proof, the hash of ASCII "OK"; every
        // other code sends an empty proof, whose hex form is the empty string.
        if (serviceCode != null) {
            switch (serviceCode) {
                case REMOTEWIPE:
                case RESETMPA:
                case GETDEVICEINFORMATION:
                    activationProof = CryptoUtil.hash("OK".
                        getBytes(StandardCharsets.US_ASCII));
                    break;
                default:
            }
        }

        String activationProofHex =
            CryptoUtil.toHex(activationProof == null ? new byte[]{} : activationProof);
        logger.trace("ACTIVATION_PROOF: %d characters", activationProofHex.length());

        // The raw proof bytes are wiped once hex-encoded; only the hex string travels on.
        ByteCleaner.clear(activationProof);

        ActivationPayload activPayload = new ActivationPayload(activationProofHex);
        String serviceResponseData = this.transport.toJson(activPayload);
        logger.trace("serializedProofContainer: %d characters", serviceResponseData.length());

        ServiceResponse serviceResponse = new ServiceResponse(
            attemptCounter.getPending().serviceRequestId, "OK", serviceResponseData);

        String serviceMetaData = this.transport.toJson(serviceResponse);
        logger.trace("SERVICE_RESPONSE:DATA(%d characters)", serviceMetaData.length());

        // getBytes() here uses the platform default charset, while the server bodies are decoded
        // as US-ASCII.
        byte[] serviceMetaDataUTF8 = serviceMetaData.getBytes();
        byte[] serviceResponsePayloadEncrypted =
            this.buildEncryptedPacket(serviceMetaDataUTF8, cmsEncryptionKey,
                rnsDecryptionKey, sessionId, attemptCounter.getAttempts());
        HTTPResponse httpResponse = null;
        try {
            ProofRequest request =
                new ProofRequest(keyAlias,
                    CryptoUtil.toHex(serviceResponsePayloadEncrypted),
                    CryptoUtil.toHex(rnsMessageHeader));

            httpResponse = this.transport.requestRemoteMngtProof(request);
            this.logger.trace("Proof response %s", httpResponse);

        } finally {
            // Runs even if building the request or the HTTP call throws, so the plaintext JSON and
            // ciphertext never outlive this call.
            ByteWiper.wipe(serviceMetaDataUTF8);
            ByteWiper.wipe(serviceResponsePayloadEncrypted);
        }
        return httpResponse;
    }

    /**
     * Output layout is three counter bytes, then the ciphertext, then a MAC over the ciphertext
     * only. Both keys are derived from their base key and sessionId before use, and the attempt
     * count also goes into the encryption call.
     */
    private byte[] buildEncryptedPacket(byte[] data,
                                        byte[] rnsDecryptionKey,
                                        byte[] cmsEncryptionKey,
                                        byte[] sessionId,
                                        int attempts)
        throws CryptoUtil.CryptoException2 {
        byte[] sessionKey = CryptoUtil.deriveKey(cmsEncryptionKey, sessionId);
        byte[] mpaDecryptionKey = CryptoUtil.deriveKey(rnsDecryptionKey, sessionId);
        byte[] serviceResponseEncrypted = CryptoUtil.encrypt(data, sessionKey, attempts);
        byte[] authTag = CryptoUtil.mac(serviceResponseEncrypted, mpaDecryptionKey);
        byte[] header = CryptoUtil.intToBytes(attempts, true);
        // Example: a 100-byte ciphertext with a 32-byte tag gives 100 + 3 + 32 = 135 bytes.
        byte[] out = new byte[serviceResponseEncrypted.length + 3 + authTag.length];
        // Header byte 0 is skipped and bytes 1 to 3 copied, so the counter encoding must be at
        // least four bytes long.
        System.arraycopy(header, 1, out, 0, 3);
        System.arraycopy(serviceResponseEncrypted, 0, out, 3, serviceResponseEncrypted.length);
        System.arraycopy(authTag, 0, out, serviceResponseEncrypted.length + 3, authTag.length);
        // Every intermediate is wiped; only the returned packet survives, and sendServiceResponse
        // wipes it after sending.
        ByteWiper.wipe(sessionKey);
        ByteWiper.wipe(mpaDecryptionKey);
        ByteWiper.wipe(serviceResponseEncrypted);
        ByteWiper.wipe(authTag);
        ByteWiper.wipe(header);
        return out;
    }

    /**
     * Entry point for one hex-encoded push message; all failures are logged, never thrown.
     */
    public void onPushMessage(String notification) {
        byte[] mpaDataCms = this.keyStore.getWrappedKey();
        // Without the wrapped key nothing is decrypted and no server call is made.
        if (mpaDataCms == null || mpaDataCms.length == 0) {
            this.logger.verbose("Ignoring remote management message " +
                "because decryption keys are not set");
            return;
        }

        byte[] rnsDecryptionKey = this.keyStore.getKeyBytes();

        RnsMessage message;
        byte[] rnsDecrypted;
        // Any failure in hex decoding, message parsing or decryption drops the message before
        // contacting the server.
        try {
            byte[] rnsMessage = CryptoUtil.fromHex(notification);
            message = new RnsMessage(rnsMessage);
            rnsDecrypted = CryptoUtil.decryptRnsMessage(message.getPayload(), message.getTrailer(),
                mpaDataCms, rnsDecryptionKey);
        } catch (Exception e) {
            this.logger.error(e, "Push message decryption failed");
            return;
        }

        byte[] sessionKey = null;
        byte[] error = null;
        byte[] deviceFingerprint = null;
        AttemptCounter attemptCounter = null;
        try {
            // Bytes 3 to 31 of the decrypted payload, 29 bytes, serve as the session value; bytes
            // 0 to 2 are only logged. copyOfRange zero-pads if the payload is shorter than 32
            // bytes.
            sessionKey = Arrays.copyOfRange(rnsDecrypted, 3, 32);
            deviceFingerprint = this.randomSource.buildFingerprintBytes();

            this.logger.trace("DECRYPTED_RNS_MESSAGE;DATA([REM_MGT_INFO:%s])",
                CryptoUtil.toHex(Arrays.copyOfRange(rnsDecrypted, 0, 3)));

            String keyAlias = this.keyStore.getSlot0String();

            this.logger.trace("GENERATING_AUTHENTICATION_CODE;DATA([CMS_MPA_ID:%s])",
                keyAlias);

            byte[] mpaIdBytes = CryptoUtil.fromHex(keyAlias);

            // Concatenated in this order before hashing; reordering the parts changes the
            // authentication code.
            byte[][] authCodeComponents = {mpaIdBytes, sessionKey, deviceFingerprint};
            String authStr = CryptoUtil.toHex(CryptoUtil.hash(concatBytes(authCodeComponents)));

            this.logger.
                trace("AUTHENTICATION_CODE: %d characters", authStr.length());

            AuthRequest authRequest = new AuthRequest(
                keyAlias, authStr, CryptoUtil.toHex(message.getHeader()));
            this.logger.
                trace("HTTP_REQ;DATA([CMS_MPA_ID:%s])", keyAlias);

            HTTPResponse httpResponse = this.transport.requestRemoteMngtAuth(authRequest);

            attemptCounter = new AttemptCounter();
            // Each pass handles one request taken from the latest reply body, which is the auth
            // reply first and then each proof reply. The loop ends on a non-200 status, a counter
            // not above the last one, a request that fails to decrypt, or a RESULT or ERROR id.
            do {
                if (httpResponse.getStatusCode() != 200) {
                    break;
                }

                // The body is read as ASCII hex, and any JSON quotes around it are removed before
                // decoding.
                String responseDataHex = new String(httpResponse.
                    getContent(), StandardCharsets.US_ASCII).replaceAll("\"", "");
                this.logger.
                    trace("responseDataHex: %s", responseDataHex);

                byte[] mpaRequestPayloadCMS =
                    CryptoUtil.fromHex(responseDataHex);

                // Kept in error so the finally block wipes the last payload received.
                error = mpaRequestPayloadCMS;
                CmsPayload cmsPayload = new CmsPayload(error);
                byte[] cmsHeader = cmsPayload.getHeader();
                this.logger.
                    trace("cmsToMpaCounter: %s", CryptoUtil.toHex(cmsHeader));
                // The header bytes are read as one hex number; for example, header 00 00 05 gives
                // 5.
                int attemptsRemaining = Integer.parseInt(CryptoUtil.toHex(cmsHeader), 16);

                // stop when the incoming counter is not newer than the last one handled
                if (attemptCounter.getLimit() >= attemptsRemaining) {
                    break;
                }

                // Saved before decrypting, so the next reply must carry a larger counter to be
                // processed.
                attemptCounter.setLimit(attemptsRemaining);

                // Decryption failure yields null, which breaks the loop just below.
                ServiceRequest serviceRequest =
                    this.decryptServiceRequest(mpaRequestPayloadCMS,
                        mpaDataCms, rnsDecryptionKey, sessionKey);
                // sendServiceResponse reads serviceId and serviceRequestId from this pending
                // request.
                attemptCounter.setPending(serviceRequest);

                if (serviceRequest == null) {
                    this.logger.trace("Service request is null");
                } else {
                    this.logger.trace("Service request %s", serviceRequest.serviceId);
                }

                // do nothing if service request id is 'RESULT' or 'ERROR'
                if ((serviceRequest == null) ||
                    ERROR_ID.equalsIgnoreCase(serviceRequest.serviceId) ||
                    RESULT_ID.equalsIgnoreCase(serviceRequest.serviceId)) {
                    break;
                }

                WalletOperation task = this.createTask(serviceRequest, keyAlias);
                this.logger.trace("RemoteManagementTask: " + task);

                // stop() runs before the proof is sent, and start() runs only after a 200 reply to
                // that proof.
                if (task != null) {
                    task.stop();
                }

                // This reply becomes the response examined at the top of the next pass.
                httpResponse =
                    this.sendServiceResponse(attemptCounter, task, rnsDecryptionKey,
                        mpaDataCms, sessionKey, message.getHeader(), keyAlias);

                if (httpResponse.getStatusCode() == 200 &&
                    task != null) {
                    task.start(this.walletListener);
                }

            } while (true);

        } catch (CryptoUtil.CryptoException2 e) {
            // Crypto failures from sending or packet building land here and other exceptions in
            // the next catch; both only log, abandoning the rest of the loop.
            this.logger.error(e, "Cryptography failed");
        } catch (Exception e) {
            this.logger.error(e, "Remote management failed");
        } finally {
            // Runs on every exit after decryption succeeded, including breaks and exceptions, and
            // also wipes the key arrays fetched from keyStore at the start.
            ByteWiper.wipe(sessionKey);
            ByteWiper.wipe(deviceFingerprint);
            ByteWiper.wipe(message.getHeader());
            ByteWiper.wipe(message.getPayload());
            ByteWiper.wipe(message.getTrailer());
            ByteWiper.wipe(rnsDecrypted);
            ByteWiper.wipe(rnsDecryptionKey);
            ByteWiper.wipe(mpaDataCms);
            ByteWiper.wipe(error);

            if (attemptCounter != null) {
                attemptCounter.clearPending();
            }
        }

        // Reached after the finally on every path past decryption, including caught failures, but
        // not when the message was ignored or failed to decrypt.
        this.pendingTasks.clearCache();
    }

    /**
     * Decrypts the CMS payload with both keys and the session bytes, may repair quoting, then
     * parses the text as ServiceRequest JSON. It returns null only on decryption failure;
     * exceptions from parsing propagate to the caller.
     */
    private ServiceRequest decryptServiceRequest(
        byte[] mpaRequestPayloadCMS, byte[] mpaDataCms,
        byte[] rnsDecryptionKey, byte[] plainRnsRandom) {

        byte[] decryptedData = null;
        try {
            decryptedData = CryptoUtil.decryptServiceData(mpaRequestPayloadCMS,
                mpaDataCms, rnsDecryptionKey, plainRnsRandom);

        } catch (CryptoUtil.CryptoException2 e) {
            this.logger.error(e, "Service response decryption failed");
            return null;
        }

        String decryptedDataStr = new String(decryptedData, StandardCharsets.US_ASCII);
        logger.trace("DECRYPTED: %d bytes", decryptedData.length);
        // When the text contains the success id, quotes inside the serviceData value are
        // backslash-escaped so the surrounding JSON keeps its structure.
        if (decryptedDataStr.contains(PROVISION_SUCCESS_ID)) {
            // escape the quotes inside the embedded service data
            Pattern successPattern = Pattern.compile("(\\{\"serviceData\": \")(.*)(\", \"serviceID\": \"" + PROVISION_SUCCESS_ID + "\".*)");
            Matcher matcher = successPattern.matcher(decryptedDataStr);
            if(matcher.find()) {
                String data = matcher.group(2);
                // Example: a serviceData value a"b becomes a\"b; the replacement string produces a
                // literal backslash before each quote.
                decryptedDataStr = matcher.group(1) + data.replaceAll("\"", "\\\\\"") + matcher.group(3);
            }
            decryptedData = CryptoUtil.fromHex(decryptedDataStr);
        } else {
            String decryptedDataHex = CryptoUtil.toHex(decryptedData);
            // Here the marker is matched against the hex form of the bytes, and each pattern below
            // works on that hex text.
            if (decryptedDataHex.contains(PROVISION_HEX_MARKER)) {
                // hex-encode the matched values once more before decoding the whole text
                String[] patterns = new String[]{
                    "(.*4943435F707269766174654B65795F615C223A205C22)(.*)(5C222C2020202020205C224943435F707269766174654B65795F6471.*)",
                    "(.*4943435F707269766174654B65795F64715C223A205C22)(.*)(5C222C2020202020205C224943435F707269766174654B65795F6470.*)",
                    "(.*4943435F707269766174654B65795F64705C223A205C22)(.*)(5C222C2020202020205C224943435F707269766174654B65795F71.*)",
                    "(.*4943435F707269766174654B65795F715C223A205C22)(.*)(5C222C2020202020205C224943435F707269766174654B65795F70.*)",
                    "(.*4943435F707269766174654B65795F705C223A205C22)(.*)(5C222C2020202020205C2250494E5F49565F435643335F547261636B32.*)"
                };
                // The patterns run in sequence, each on the previous result; one that does not
                // match leaves the text unchanged.
                for (String patternStr : patterns) {
                    Pattern hexPattern = Pattern.compile(patternStr);
                    decryptedDataHex = hexEncodeGroup(decryptedDataHex, hexPattern);
                }
                decryptedData = CryptoUtil.fromHex(decryptedDataHex);
            }
        }

        this.logger.trace("DECRYPTED_DATA_CMS: %d bytes", decryptedData.length);

        return new ServiceRequest()
            .lookup(new String(decryptedData, StandardCharsets.UTF_8), ServiceRequest.class);
    }

    /**
     * Replaces group 2 with the hex of its bytes in the default charset, keeping groups 1 and 3.
     * Only the first match counts; with no match the input is returned as is. Example: group 2
     * "AB" becomes "4142", doubling its length.
     */
    private String hexEncodeGroup(String decryptedDataHex, Pattern pattern) {
        Matcher matcher = pattern.matcher(decryptedDataHex);
        if (matcher.find()) {
            String group1 = matcher.group(1);
            String group2 = matcher.group(2);
            String group3 = matcher.group(3);

            String group2Hex = CryptoUtil.toHex(group2.getBytes());
            decryptedDataHex = group1 + group2Hex + group3;
        }
        return decryptedDataHex;
    }

    /**
     * Example: arrays of 2, 29 and 16 bytes give a 47-byte result in argument order; a null
     * element would throw.
     */
    private byte[] concatBytes(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

}
