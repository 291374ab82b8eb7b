/*
 * Finds tokens that need full or ODA replenishment and schedules periodic background work for it.
 * Both static methods enqueue one unique periodic WorkManager job that runs ReplenishWorker, and
 * scheduleWithCallback also stores a static callback. replenishKeys gathers keys through
 * findReplenishableKeys and findOdaReplenishableKeys and passes each non-empty list to that
 * callback. Every lookup goes through the TokenRepository given to the constructor, and a token
 * qualifies only after isRepersoComplete accepts its status.
 */
package com.pelvinex.cbp.sdk.replenish;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.pelvinex.cbp.sdk.facade.TokenRepersoStatus;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.ReplenishCallbackInterface;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.ReplenishWorker;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.util.MiscUtils;
import com.pelvinex.cbp.sdk.storage.token.TokenRepository;
import com.pelvinex.cbp.sdk.storage.token.model.TokenEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReplenishScheduler {

    /**
     * Static, so one callback serves every instance. Until scheduleWithCallback runs it is null,
     * and replenishKeys then finds keys but hands them to no one.
     */
    static ReplenishCallbackInterface callback;
    private static final String EMPTY = "";
    private TokenRepository repository;

    public ReplenishScheduler(TokenRepository repository) {
        this.repository = repository;
    }
    
    public enum ReplenishInterval {
        /**
         * The only interval. Its 24 is read as hours by schedulePeriodicWork and as minutes by
         * scheduleWithCallback.
         */
        DAY(24);

        int hours;

        ReplenishInterval(int hours) {
            this.hours = hours;
        }

        final int getHours() {
            return hours;
        }
    }

    public static void schedulePeriodicWork(ReplenishInterval interval) {
        // The job runs only while the battery is not low.
        Constraints constraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build();
        Data.Builder dataBuilder = new Data.Builder();
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(ReplenishWorker.class, interval.getHours(), TimeUnit.HOURS)
                        .setInputData(dataBuilder.build())
                        .setConstraints(constraints)
                        .build();
        // The unique name is the class's simple name, and KEEP leaves an already enqueued job with
        // that name untouched. Because both schedule methods use this name, a later call does not
        // replace an earlier job or its interval.
        WorkManager.getInstance().enqueueUniquePeriodicWork(ReplenishScheduler.class.getSimpleName(), ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    public static void scheduleWithCallback(ReplenishInterval interval, ReplenishCallbackInterface c) {

        // The callback is stored before enqueueing, so it is set even when KEEP retains an earlier
        // job.
        callback = c;

        Constraints constraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build();
        Data.Builder dataBuilder = new Data.Builder();
        // Here the hours value is read as minutes; DAY gives a 24-minute period, which is above
        // WorkManager's 15-minute minimum.
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(ReplenishWorker.class, interval.getHours(), TimeUnit.MINUTES)
                        .setInputData(dataBuilder.build())
                        .setConstraints(constraints)
                        .build();
        WorkManager.getInstance().enqueueUniquePeriodicWork(
                ReplenishScheduler.class.getSimpleName(), ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    public void replenishKeys(Context context) {

        Calendar.getInstance().getTime();

        // Full Replenish
        ArrayList<TokenKey> keysToUpdate = findReplenishableKeys(context);
        if (keysToUpdate.size() > 0) {
            // Reading the callback into a local means the null check and the call use the same
            // callback even if the field changes in between.
            ReplenishCallbackInterface current = callback;
            if (current != null)
                current.doReplenish(context, keysToUpdate);
        }

        // ODA Replenish.
        ArrayList<TokenKey> odaKeysToUpdate = findOdaReplenishableKeys();
        if (odaKeysToUpdate.size() > 0) {
            ReplenishCallbackInterface current = callback;
            if (current != null)
                current.doOdaReplenish(context, odaKeysToUpdate);
        }

    }

    /**
     * Always returns a new list, empty when the repository has no tokens, and keeps the
     * repository's order.
     */
    public ArrayList<TokenKey> findReplenishableKeys(Context context) {

        ArrayList<TokenKey> ret = new ArrayList<>();

        // get all the tokens
        List<TokenEntry> tokens = repository.getAllTokens();
        if (MiscUtils.isNotEmptyList(tokens)) {

            // determine if each token requires replenish
            for (TokenEntry tokenRow : tokens) {

                com.pelvinex.cbp.sdk.facade.data.TokenKey tokenKey = tokenRow.getTokenKey();

                // Ensure the token has completed any reperso migration required
                // before we consider replenishing it
                if (isRepersoComplete(repository, tokenKey)) {

                    // needsReplenish is consulted only after the reperso check has passed.
                    if (repository.getTokenDataRecord(context, tokenKey).needsReplenish(repository, tokenKey)) {
                        ret.add(tokenKey);
                    }
                }
            }
        }

        return ret;
    }

    // Determine if any ODA tokens require replenish
    public ArrayList<TokenKey> findOdaReplenishableKeys() {

        ArrayList<TokenKey> ret = new ArrayList<>();

        // get list of ODA tokens
        List<TokenData> tokens = repository.getOdaTokens();
        if (MiscUtils.isNotEmptyList(tokens)) {

            //for each ODA token
            for (TokenData token: tokens){

                com.pelvinex.cbp.sdk.facade.data.TokenKey tokenKey = token.getTokenKey();

                // Ensure the token has completed any reperso migration required
                // before we consider replenishing it
                if (isRepersoComplete(repository, tokenKey)) {

                    // see if ODA is required
                    if (repository.isOdaReplenishNeeded(tokenKey)) {
                        ret.add(tokenKey);
                    }
                }
            }
        }

        return ret;
    }

    public boolean isReplenishable(Context context, TokenKey tokenKey){

        // This check comes first so that getToken and getTokenDataRecord are only asked about a
        // stored key.
        if (!repository.hasToken(tokenKey)) {
            return false; // token not stored
        }

        if (!isRepersoComplete(repository, tokenKey)){
            return false; // perso migration needs to complete
        }

        return repository.getTokenDataRecord(context, tokenKey).needsReplenish(repository, tokenKey);
    }

    /**
     * Only COMPLETED_REPERSO and NO_MIGRATION count as complete; any other status, null included,
     * keeps the token out of replenishment.
     */
    private boolean isRepersoComplete(TokenRepository repository, TokenKey tokenKey) {
        TokenRepersoStatus status = repository.getToken(tokenKey).getRepersoStatus();
        return status == TokenRepersoStatus.COMPLETED_REPERSO || status == TokenRepersoStatus.NO_MIGRATION;
    }
}
