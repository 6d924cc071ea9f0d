/*
 * An AsyncTaskLoader that fetches a word's definitions off the main thread. loadInBackground
 * builds the request URL and opens an HTTP connection with one timeout for both connecting and
 * reading. It reads the whole body and hands it to parse, which turns the JSON array into
 * WordDefinition objects.
 */
package com.sytetor.snapcheats.common.definition;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.net.Uri;

import com.sytetor.snapcheats.scrabble.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Asks the definitions web service for a word's definitions. The result is null on a timeout or
 * another network failure, and empty when the service has no definition for the word.
 */
public class DefinitionLoader extends AsyncTaskLoader<ArrayList<WordDefinition>> {
    private final String word;

    public DefinitionLoader(Context context, String word) {
        super(context);
        this.word = word;
    }

    @Override
    public ArrayList<WordDefinition> loadInBackground() {
        Context context = getContext();
        // Example path: the base URL, then /word.json/<word>/definitions, with api_key added as a
        // query parameter. appendPath percent-encodes the word, so a space or slash in it stays
        // inside one segment.
        Uri uri = Uri.parse(context.getString(R.string.definition_service_url)).buildUpon()
                .appendPath("word.json").appendPath(word).appendPath("definitions")
                .appendQueryParameter("api_key", context.getString(R.string.definition_service_key))
                .build();
        int timeout = context.getResources().getInteger(R.integer.definition_timeout_ms);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try {
                // A 404 means the word is unknown and gives an empty list. Other error codes make
                // getInputStream throw, which reaches the IOException branch and gives null, so
                // callers can tell the two cases apart.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    return new ArrayList<WordDefinition>();
                }
                return parse(read(connection.getInputStream()));
            } finally {
                // Runs after either return, so the connection is released on every path.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        // Decoding only once the whole body is buffered keeps intact any multi-byte UTF-8
        // character that straddles two 4096-byte reads.
        return out.toString("UTF-8");
    }

    /** The service answers a JSON array of {partOfSpeech, text, attributionText} objects. */
    static ArrayList<WordDefinition> parse(String body) throws JSONException {
        JSONArray array = new JSONArray(body);
        ArrayList<WordDefinition> definitions = new ArrayList<WordDefinition>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // text is required, so an item without it throws JSONException and the whole load
            // yields null. A missing partOfSpeech becomes null, and a missing attribution becomes
            // an empty string.
            definitions.add(new WordDefinition(item.optString("partOfSpeech", null),
                    item.getString("text"), item.optString("attributionText", "")));
        }
        return definitions;
    }
}
