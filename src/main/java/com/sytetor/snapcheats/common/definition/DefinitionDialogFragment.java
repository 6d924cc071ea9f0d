/*
 * Shows a non-cancelable dialog that looks up a word, keeps a progress dialog up while a
 * DefinitionLoader runs, and renders the result grouped by category. Loader results never touch
 * the view directly: deliverResult packs them into a Message for the shared DefinitionHandler,
 * whose pause and resume calls follow this fragment's onPause and onResume, and the handler then
 * calls showDefinitions. onResume attaches the fragment to the handler and onDestroy detaches it.
 * loadDefinition can be called again for another word; it restarts the same loader. A null result
 * is handled as a timeout and an empty list as word not found.
 */
package com.sytetor.snapcheats.common.definition;

import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.Loader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sytetor.snapcheats.common.BaseApplication;
import com.sytetor.snapcheats.common.IdResources;
import com.sytetor.snapcheats.common.LayoutRes;
import com.sytetor.snapcheats.common.StringResources;
import com.sytetor.snapcheats.common.StyleRes;
import com.sytetor.snapcheats.common.ui.AlertDialogFragment;
import com.sytetor.snapcheats.common.ui.AlertDialogFragmentBuilder;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefinitionDialogFragment extends DialogFragment
    implements LoaderManager.LoaderCallbacks<ArrayList<WordDefinition>> {
  /**
   * One handler receives every result for this fragment; its fragment reference is set in onResume
   * and cleared in onDestroy, so it only points at a live fragment.
   */
  private DefinitionHandler handler = new DefinitionHandler();

  /**
   * Lowercased copy of the last word given to loadDefinition; showDefinitions shows it underlined
   * and uses it as the label of the analytics events.
   */
  String word;

  /**
   * The word goes into the arguments under "word_key" rather than a field, so onCreateView can
   * read it again after the system recreates the fragment.
   */
  public static DefinitionDialogFragment newInstance(String word) {
    DefinitionDialogFragment fragment = new DefinitionDialogFragment();

    Bundle bundle = new Bundle();
    bundle.putString("word_key", word);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, StyleRes.AppDialogTheme);
    // Back presses and outside touches do not close this dialog; only code calling dismiss does.
    setCancelable(false);

    // Get the default tracker and register this Fragment class.
    BaseApplication application = (BaseApplication) getActivity().getApplication();
    w tracker =  application.getTracker();

    tracker.a("DefinitionDialogFragment");
    tracker.a(new p().a());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(LayoutRes.dialog_definition, container, false);

    ImageButton wordnikButton = (ImageButton) view.findViewById(IdResources.imagebutton_wordnik);
    wordnikButton.setOnClickListener(new WordnikClickListener(this));

    Button closeButton = (Button) view.findViewById(IdResources.button_close);
    closeButton.setOnClickListener(new CloseClickListener(this));

    // Default to loading the definition specified in the arguments
    String definitionTerm = getArguments().getString("word_key");
    // This runs on every onCreateView, so a recreated view starts a fresh load under the progress
    // dialog.
    loadDefinition(definitionTerm);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // setFragment has to come before resume, so any message processed once the handler resumes
    // finds a fragment instead of being skipped by the handler's null check.
    handler.setFragment(this);
    handler.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    handler.pause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // After this, processMessage skips late results instead of calling showDefinitions on a
    // destroyed fragment, and the handler no longer holds a reference to it.
    handler.setFragment(null);
  }

  /**
   * Called by DefinitionHandler with the loader's list. In every case it first dismisses the
   * progress dialog and sets the word header, then picks one of three branches: null shows the
   * timeout error dialog, a non-empty list builds the formatted definitions, and an empty list
   * shows the not-found message. getView must be non-null here.
   */
  public void showDefinitions(ArrayList<WordDefinition> definitions) {
    final View view = getView();

    // Get the default tracker
    BaseApplication application = (BaseApplication) getActivity().getApplication();
    w tracker =  application.getTracker();

    // Remove the progress dialog if it exists.
    final DialogFragment dialogFragment =
        (DialogFragment) getFragmentManager().findFragmentByTag("progress_dialog_key");
    // The lookup returns null if the progress dialog was never shown or was already dismissed, so
    // the dismiss is skipped.
    if (dialogFragment != null) {
      dialogFragment.dismiss();
    }

    // Add the word to the dialog
    final TextView wordTextView = (TextView) view.findViewById(IdResources.textview_word);
    // The header shows the lowercased word from loadDefinition, not the original argument.
    final SpannableString underline = new SpannableString(word);
    underline.setSpan(new UnderlineSpan(), 0, underline.length(), 0);
    wordTextView.setText(underline);
    wordTextView.setOnClickListener(new WordClickListener(this));

    final TextView textView = (TextView) view.findViewById(IdResources.textview_definition);
    if (definitions == null) {  // Timeout: show an error and report it to Google Analytics
      AlertDialogFragment errorDialog = AlertDialogFragment
          .createErrorDialog(getActivity(), getString(StringResources.error_definition_timeout_msg));
      errorDialog.show(getFragmentManager(), "error_dialog_key");

      // Send an event to Google Analytics
      tracker.a(new q().a("definition").b("timeout").c(word).a());
    } else if (definitions.size() > 0) {

      // The list of unique categories/parts of speech (nouns, verbs, etc.)
      final ArrayList<String> categories = new ArrayList<String>();

      // Span positions are computed from sb.length() right after each append, so every setSpan
      // must directly follow the append it decorates.
      final SpannableStringBuilder sb = new SpannableStringBuilder();
      // The outer loop picks each distinct category in order of first appearance, and the inner
      // loop lists every definition of that category, numbered from 1. Example: categories noun,
      // verb, noun give "noun-" with items 1 and 2, then "verb-" with item 1; the third entry is
      // skipped as a duplicate category.
      for (final WordDefinition definition : definitions) {

        if (definition.category == null)  // Avoid NullPointerExceptions
          definition.category = getString(StringResources.unknown);

        // Only show categories once
        if (categories.contains(definition.category))
          continue;

        // For a category "noun" this yields "noun-" followed by two newlines, seven characters in
        // all.
        final String categoryHeading = String.format("%s-\n\n", definition.category);

        sb.append(categoryHeading);
        // The italic span runs from the heading's first character up to, but not including, its
        // last newline; for "noun-" plus two newlines appended at 0, that covers positions 0 to 6.
        sb.setSpan(new StyleSpan(Typeface.ITALIC), sb.length() - categoryHeading.length(),
            sb.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Numbering restarts at 1 for each category.
        int num = 1;
        for (final WordDefinition thisdef : definitions) {

          // The inner loop can reach definitions the outer loop has not visited yet, so it must
          // replace a null category here too before calling equals. Every null category becomes
          // the same "unknown" string, which puts them all in one group.
          if (thisdef.category == null)  // Avoid NullPointerExceptions
            thisdef.category = getString(StringResources.unknown);
          if (!thisdef.category.equals(definition.category))
            continue;

          final String definitionText = thisdef.text;

          // If text contains "Plural form of {abc}.", then add span links
          final Pattern patternPlural = Pattern.compile("Plural form of (\\S+).");
          final Matcher matcherPlural = patternPlural.matcher(definitionText);

          final Pattern patternPastTense =
              Pattern.compile("Simple past tense and past participle of (\\S+).");
          final Matcher matcherPastTense = patternPastTense.matcher(definitionText);

          // Only the first pattern that matches is used, and the plural form is checked first. The
          // text is rebuilt from the captured word, so any other text in a matching definition is
          // dropped.
          if (matcherPlural.find()) {
            final String pluralWord = matcherPlural.group(1);
            final PluralFormSpan pluralSpan = new PluralFormSpan(this, pluralWord);

            final String text = String.format("Plural form of %s.", pluralWord);
            sb.append(String.format("%d. %s\n", num, text));
            // The appended line ends with the word, a period and a newline, so the span covers
            // only the word. Example: "1. Plural form of cat." plus newline ends in "cat", period,
            // newline; length-5 to length-2 brackets exactly "cat".
            sb.setSpan(pluralSpan, sb.length() - pluralWord.length()-2, sb.length()-2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          } else if (matcherPastTense.find()) {
            final String pastTenseWord = matcherPastTense.group(1);
            final PastTenseSpan pastTenseSpan = new PastTenseSpan(this, pastTenseWord);

            final String text =
                String.format("Simple past tense and past participle of %s.", pastTenseWord);
            sb.append(String.format("%d. %s\n", num, text));
            // Same layout as the plural case: the last two characters are the period and the
            // newline, so the span covers just the captured word.
            sb.setSpan(pastTenseSpan, sb.length()-pastTenseWord.length()-2, sb.length()-2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          } else {
            sb.append(String.format("%d. %s\n", num, definitionText));
          }

          num += 1;
        }

        // A blank line separates category blocks.
        sb.append("\n");
        // The category is recorded only after its block is written, so later definitions in it are
        // skipped by the contains check.
        categories.add(definition.category);
      }

      textView.setText(sb);
      textView.setLinksClickable(true);
      // LinkMovementMethod passes taps on the text to clickable spans; without it the word spans
      // attached above would not react.
      textView.setMovementMethod(LinkMovementMethod.getInstance());

      ((TextView) view.findViewById(IdResources.textview_attribute))
          .setText(definitions.get(0).attribution);
    } else {
      // An empty list from the loader ends up here and reports "not_found" rather than "timeout".
      textView.setText(getString(StringResources.word_not_found_msg));

      // Send an event to Google Analytics
      tracker.a(new q().a("definition").b("not_found").c(word).a());
    }
  }

  /**
   * Shows the progress dialog under the tag that showDefinitions dismisses, if none is showing, then
   * restarts loader 10. A new word therefore replaces a load still running. word must not be null.
   */
  final void loadDefinition(String word) {
    // Create the progress dialog, unless one is already showing (as after the device turns)
    if (getFragmentManager().findFragmentByTag("progress_dialog_key") == null) {
      new AlertDialogFragmentBuilder(getActivity())
          .setMessage(getActivity().getString(StringResources.retrieving_definition))
          .setProgressBar(true, true)
          .build()
          .show(getFragmentManager(), "progress_dialog_key");
    }

    // The default locale is used for lowercasing, and the same lowercased value goes both to the
    // header and to the loader. Example: "Cats" is looked up and shown as "cats".
    this.word = word.toLowerCase(Locale.getDefault());

    final Bundle args = new Bundle();
    args.putString("word_key", this.word);

    // Destroys existing loader, if necessary, and calls onCreateLoader
    final Loader<ArrayList<WordDefinition>> loader =
        getLoaderManager().restartLoader(10, args, this);
    // restartLoader only creates the loader; this call starts its background work.
    loader.forceLoad();  // start the loading now
  }

  @Override
  public Loader<ArrayList<WordDefinition>> onCreateLoader(int id, Bundle args) {
    // The word comes from the bundle given to restartLoader rather than from the field, so the
    // loader gets the value that was current when it was requested.
    final String word = args.getString("word_key");

    return new DefinitionLoader(getActivity(), word);
  }

  @Override
  public void onLoadFinished(Loader<ArrayList<WordDefinition>> loader,
                             ArrayList<WordDefinition> definitions) {
    // Rendering is not done here but posted to the handler, so it runs in a later message under
    // the handler's pause and resume control; showDefinitions shows and dismisses dialog
    // fragments.
    deliverResult(loader, definitions);
  }

  @Override
  public void onLoaderReset(Loader<ArrayList<WordDefinition>> loader) {
  }

  public void deliverResult(Loader<ArrayList<WordDefinition>> loader,
                            ArrayList<WordDefinition> definitions) {
    final Message m = new Message();
    // 11 is the only code DefinitionHandler.processMessage acts on; if it changes here, the case
    // there must change too.
    m.what = 11;

    final Bundle data = new Bundle();
    // A null list is stored as null and read back as null, so a timeout still reaches
    // showDefinitions as null.
    data.putParcelableArrayList("definition_key", definitions);

    m.setData(data);
    handler.sendMessage(m);
  }
}
