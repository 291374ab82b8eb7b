package com.pelvolin.solutionbank.units.finance_calendaer;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

/**
 * Runs calendar provider queries and inserts off the main thread and hands their results to one
 * listener; an insert reports the id of the new row.
 */
public class CustomAsyncHandler extends AsyncQueryHandler {

    public interface AsyncQueryListener {
        void onQueryComplete(int token, Object cookie, Cursor cursor);

        void onInsertComplete(int token, long id);
    }

    private AsyncQueryListener listener;

    public CustomAsyncHandler(ContentResolver cr) {
        super(cr);
    }

    public void setQueryListener(AsyncQueryListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (listener != null)
            listener.onQueryComplete(token, cookie, cursor);
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        if (listener != null)
            listener.onInsertComplete(token, uri == null ? -1 : ContentUris.parseId(uri));
    }
}
