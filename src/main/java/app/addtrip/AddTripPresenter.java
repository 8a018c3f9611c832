/*
 * Runs an add-trip dialog where the user enters a booking reference or ticket number and a last
 * name, checks both, and passes them to the dialog's request callback. setupViews wires up the
 * header close icon, the search-type selector, the last-name field, the done button and a watcher
 * on each field. Picking a search type turns the one shared reference field into either a
 * booking-reference input or a ticket input. That choice sets pnrLength, pnrLengths and
 * bookingType, which validateBookingRef and submit read later; until a type is applied, the
 * defaults are length 6 and the booking-reference type. A valid submit stores the last name in
 * preferences, sends the type and the trimmed texts to the callback, then dismisses the dialog.
 */
package app.addtrip;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import elletor.ElleTorFragment;

import addtripview.AddTripView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.config2.AppDataStore;

import kotlin.Unit;

import booking.BookingTypes;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import kotlin.collections.CollectionsKt;

import model.ErrorMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import logging.Logger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import org.json.JSONException;

import pnr.PnrValidator;

import config.PnrLengthRange;

import prefs.AppPreferences;

import app.ids.LayoutIds;

import app.style.TextStyler;

import app.text.TextStyles;

import kotlin.ranges.RangesKt;

import app.util.StringUtils;

import kotlin.text.StringsKt;

public class AddTripPresenter {
  private final AddTripView addTripView;
  private WeakReference<Context> contextRef;
  /**
   * Upper bound for the booking-reference LengthFilter. loadPnrLength replaces it when the config
   * gives a positive length, and setupTicketInput replaces it with the ticket length.
   */
  private int pnrLength = 6;
  /**
   * Accepted lengths handed to PnrValidator.isValidPnr. It is always replaced together with
   * pnrLength so the filter and the validation agree.
   */
  private ArrayList<Integer> pnrLengths = CollectionsKt.arrayListOf(new Integer[] {6});
  /**
   * Sent as the first argument to the request callback, and chooses which error message
   * validateBookingRef shows.
   */
  private String bookingType = BookingTypes.pnrType();

  public AddTripPresenter(Context context, DialogFragment dialog, AddTripView addTripInterface) {
    this.addTripView = addTripInterface;
    // Both references are weak, so the presenter does not keep the dialog or context alive. The
    // dialog is checked for null before each use.
    this.contextRef = new WeakReference<>(context);
    this.dialogRef = new WeakReference<>(dialog);
  }

  private WeakReference<DialogFragment> dialogRef;

  /**
   * Nothing happens unless both fields pass. If the dialog has already been collected, the last
   * name is still saved but no request is sent.
   */
  private static final void onSubmitClicked(
      AddTripPresenter presenter, AddTripView views, View view) {
    if (presenter.validateInputs()) {
      SharedPreferences preferences = AppPreferences.instance.getPreferences();
      SharedPreferences.Editor editor = preferences.edit();
      // The saved last name is the raw text, while the request gets the trimmed text; for example
      // " SMITH " is stored as is but sent as "SMITH".
      editor.putString(
          "ADD_TRIP_LAST_NAME", views.getLastNameInput().getTextInputEditText().getText().toString());
      editor.apply();
      DialogFragment fragment = presenter.dialogRef.get();
      if (fragment != null) {
        // The dialog given to the constructor must be an ElleTorFragment, or this cast
        // throws.
        ElleTorFragment dialogFragment = (ElleTorFragment) fragment;
        Function3<String, String, String, Unit> requestParams = dialogFragment.getRequestParams();
        String bookingType = presenter.bookingType;
        Editable bookingRef = dialogFragment.getBookingRefInput()
                .getTextInputEditText()
                .getText();
        Editable lastName = dialogFragment.getLastNameInput()
                .getTextInputEditText()
                .getText();
        requestParams.invoke(
                bookingType, StringsKt.trim(bookingRef).toString(), StringsKt.trim(lastName).toString());
        // Dismissal comes only after the callback has received the values.
        dialogFragment.dismiss();
      }
    }
  }

  private static final void onCloseClicked(AddTripPresenter presenter, View view) {
    DialogFragment fragment = presenter.dialogRef.get();
    if (fragment != null) {
      fragment.dismiss();
    }
  }

  public void initialize() {
    setupViews();
  }

  /**
   * Reads the "pnrCharLength" parameter. A parsed length of zero or less keeps the current values,
   * which may be the defaults or whatever an earlier setupTicketInput left behind.
   */
  private final void loadPnrLength() {
    AppDataStore.Companion appDataStore = AppDataStore.shared;
    PnrLengthRange pnrLengthRange = PnrValidator.parseLengthRange(appDataStore.getParameter("pnrCharLength"));
    if (pnrLengthRange.getLength() > 0) {
      this.pnrLength = pnrLengthRange.getLength();
      this.pnrLengths = pnrLengthRange.getLengths();
    }
  }

  // Both validations always run so that each field shows its own error.
  private final boolean validateInputs() {
    boolean valid = validateBookingRef();
    if (!validateLastName()) valid = false;
    return valid;
  }

  public static final AddTripView getViews(AddTripPresenter presenter) {
    return presenter.addTripView;
  }

  /**
   * Wraps filterLettersAndDigits as an InputFilter. Both the booking-reference and ticket
   * configurations use it.
   */
  private final InputFilter createInputFilter() {
    return (source, start, end, dest, dstart, dend) ->
        filterLettersAndDigits(source, start, end, dest, dstart, dend);
  }

  /**
   * The watchers are added last, after every field has its final setup. From then on, each
   * non-blank edit re-runs that field's validation.
   */
  public void setupViews() {
    setupHeader();
    showSearchTypeDialog();
    setupLastNameInput();
    setupDoneButton();
    AddTripView views = getViews(this);
    TextView bookingRefText = views.getBookingRefInput().getTextInputEditText();
    // Each watcher keeps its own field, so afterTextChanged can tell which validation to run.
    bookingRefText.addTextChangedListener(new FieldTextWatcher(bookingRefText));
    TextView lastNameText = views.getLastNameInput().getTextInputEditText();
    lastNameText.addTextChangedListener(new FieldTextWatcher(lastNameText));
  }

  public void setupHeader() {
    AddTripView views = getViews(this);
    AppDataStore.Companion appDataStore = AppDataStore.shared;
    views.getHeaderView().getPageHeaderText().setText(appDataStore.getLabel("tx_merciapps_add_trip"));
    views.getHeaderView().getPageHeaderIcon().setImageDrawable(ContextCompat.getDrawable(views.getHeaderView().getContext(), LayoutIds.closeIcon));
    // Closing only dismisses the dialog; nothing is saved or sent.
    views.getHeaderView().getPageHeaderIcon().setOnClickListener(view -> onCloseClicked(this, view));
  }

  public void setupDoneButton() {
    AddTripView views = getViews(this);
    AppDataStore.Companion appDataStore = AppDataStore.shared;
    views.getDoneButton().setText(appDataStore.getLabel("tx_merciapps_done"));
    views.getDoneButton().setOnClickListener(view -> onSubmitClicked(this, views, view));
  }

  public void setupLastNameInput() {
    AddTripView views = getViews(this);
    TextInput input = views.getLastNameInput();
    AppDataStore.Companion appDataStore = AppDataStore.shared;
    input.getTextInputLabel()
            .setText(appDataStore.getLabel("tx_merci_text_home_lastname"));
    EditText editText = input.getTextInputEditText();
    editText.setHint(appDataStore.getLabel("tx_merciapps_placeholder_lastname"));
    // setFilters replaces any existing filters, so this field only upper-cases. Its length limit
    // of 40 is enforced by validateLastName, not by a filter.
    editText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
    editText.setMaxLines(1);
    editText.setImeOptions(EditorInfo.IME_ACTION_GO);
    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    editText.setContentDescription("text_home_lastname");
    input.getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLine"));
  }

  public void setupBookingRefInput() {
    // This must run before the LengthFilter below is built, so the filter uses the configured
    // length.
    loadPnrLength();
    AddTripView views = getViews(this);
    TextInput input = views.getBookingRefInput();
    AppDataStore.Companion appDataStore = AppDataStore.shared;
    input.getTextInputLabel()
            .setText(appDataStore.getLabel("tx_merci_checkin_bookingref"));
    // The field is shared with ticket mode, so the old error and text are cleared; otherwise
    // leftover ticket digits would be checked against booking-reference rules.
    input.clearError();
    EditText editText = views.getBookingRefInput().getTextInputEditText();
    editText.getText().clear();
    editText.setHint(appDataStore.getLabel("tx_merci_checkin_reclocph"));
    editText.setMaxLines(1);
    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    // Filters run in array order. A 7th character is dropped when the length is 6, pasting "ab-12"
    // is rejected whole, and "abc123" becomes "ABC123".
    editText.setFilters(new InputFilter[] {
        new InputFilter.LengthFilter(this.pnrLength), this.createInputFilter(), new InputFilter.AllCaps()});
    editText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                    InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    TextStyler.applyStyle(editText, "inputText", editText.getContext());
    views.getBookingRefInput().getTextInputEditText().setContentDescription("checkin_bookingref");
    views.getBookingRefInput().getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLine"));
    // Switching back from ticket mode restores the booking-reference type.
    this.bookingType = BookingTypes.pnrType();
  }

  public void setupTicketInput() {
    AppDataStore.Companion appDataStore = AppDataStore.shared;
    // The configured ticket length is capped at 13, so a parameter of 20 gives 13 and 10 stays 10.
    // No lower bound is applied.
    int eTicketLength = RangesKt.coerceAtMost(StringUtils.toIntOrZero(appDataStore.getParameter("eTicketLength")), 13);
    TextInput textInput = getViews(this).getBookingRefInput();

    textInput.getTextInputLabel().setText(appDataStore.getLabel("tx_merci_text_ticketnumber"));
    textInput.clearError();
    EditText editText = textInput.getTextInputEditText();

    editText.getText().clear();
    editText.setHint(appDataStore.getLabel("tx_merciapps_trips_etkt_placeholder"));
    // Unlike the booking-reference field there is no AllCaps filter here. Letters still pass the
    // letter/digit filter even though the input type is numeric.
    editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(eTicketLength), createInputFilter()});
    editText.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                    InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS |
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    TextStyler.applyStyle(editText, "inputText", editText.getContext());
    textInput.getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLine"));
    // The shared length state is overwritten so that validateBookingRef checks entries against the
    // single ticket length only.
    pnrLength = eTicketLength;
    pnrLengths = CollectionsKt.arrayListOf(new Integer[] {eTicketLength});
    bookingType = BookingTypes.ticketType();
  }

  public void showSearchTypeDialog() {
    // Position 0 is the default search type from the config, position 1 the other one.
    final class SearchTypeListener extends Lambda implements Function2 {
      SearchTypeListener() {
        super(2);
      }

      /**
       * The label argument is unused. An index other than 0 or 1 leaves the field unchanged.
       */
      public final void onSearchTypeSelected(String label, int index) {
        switch (index) {
            case 0:
                // With defaultTripSearch "TICKET", index 0 sets up the ticket input and index 1
                // the booking reference. Any other value, or no value, reverses this.
                if (Objects.equals(AppDataStore.shared.getParameter("defaultTripSearch"), "TICKET")) {
                    setupTicketInput();
                } else {
                    setupBookingRefInput();
                }
                break;
          case 1:
            if (Objects.equals(AppDataStore.shared.getParameter("defaultTripSearch"), "TICKET")) {
                setupBookingRefInput();
            } else {
                setupTicketInput();
            }
            break;
        }
      }

      @Override
      public Object invoke(Object label, Object index) {
        onSearchTypeSelected((String) label, ((Number) index).intValue());
        return Unit.INSTANCE;
      }
    }

    AddTripView views = getViews(this);

    // The labels are shown with index 0 as the initial selection.
    views.getSearchTypeDialog().setLabels(buildSearchHints(), 0, new SearchTypeListener());
  }

  /**
   * The label order matches the listener's index mapping. With "TICKET" the list is [ticket
   * number, booking reference]; otherwise it is [booking reference, ticket number].
   */
  private ArrayList<String> buildSearchHints() {
    ArrayList<String> list = new ArrayList<>();
    AppDataStore.Companion appDataStore = AppDataStore.shared;
    list.add(appDataStore.getLabel("tx_merci_checkin_bookingref"));
    if (Objects.equals(appDataStore.getParameter("defaultTripSearch"), "TICKET")) {
      list.add(0, appDataStore.getLabel("tx_merci_text_ticketnumber"));
    } else {
      list.add(appDataStore.getLabel("tx_merci_text_ticketnumber"));
    }
    return list;
  }

  public boolean validateLastName() {
    // Finds any character other than a letter, apostrophe, period, comma, hyphen or space.
    // "O'NEIL-SMITH" passes and "SMITH2" fails.
    Pattern pattern = Pattern.compile("[^a-zA-Z'\\.\\,\\'\\- ]");

    // Lengths from 2 to 40 inclusive are allowed. "A" fails as too short, and 41 characters fail
    // as too long.
    int min = 2;
    int max = 40;
    boolean valid;
    TextInput input = getViews(this).getLastNameInput();

    Editable text = input.getTextInputEditText().getText();
    boolean empty = TextUtils.isEmpty(text);
    valid = false;
    // Checks run in order (empty, too short, too long, bad character), and only the first failure
    // is shown. Only the empty case takes its message from an error object; the others use labels.
    if (empty) {
      try {
        // Keeps the JSONException handler legal in Java.
        if (false) {
            throw (JSONException) null;
        }
        ErrorMessage errorMessage = AppDataStore.shared.getErrorObject("2130018");
        input.setError(errorMessage.getMessage());
      } catch (JSONException e) {
        Logger.logError(e);
      }
      return valid;
    } else if (text.length() < min) {
      String label = AppDataStore.shared.getLabel("tx_ssci_idc_name_more_than_two_char");
      input.setError(label);
      return valid;
    } else if (text.length() > max) {
      String label = AppDataStore.shared.getLabel("tx_ssci_idc_name_less_forty_char");
      input.setError(label);
      return valid;
    } else if (pattern.matcher(text).find()) {
      String label = AppDataStore.shared.getLabel("tx_ssci_idc_name_no_spl");
      input.setError(label);
      return valid;
    } else {
      // On success any earlier error under the field is removed.
      input.clearError();
      return true;
    }
  }

  public boolean validateBookingRef() {
    String bookingType = this.bookingType;
    TextInput input = getViews(this).getBookingRefInput();
    Editable editable = input.getTextInputEditText().getText();
    // The text is trimmed before checking, so surrounding spaces never count toward the length.
    if (!PnrValidator.isValidPnr(StringsKt.trim(editable), this.pnrLengths)) {
      if (Objects.equals(bookingType, BookingTypes.pnrType())) {
        AppDataStore.Companion appDataStore =
            AppDataStore.shared;
        ErrorMessage error = appDataStore.getErrorObject("2130017");
        input.setError(String.valueOf(error != null ? error.getMessage() : null));
      } else if (Objects.equals(bookingType, BookingTypes.ticketType())) {
          AppDataStore.Companion appDataStore = AppDataStore.shared;
          ErrorMessage error = appDataStore.getErrorObject("2130405");
        input.setError(String.valueOf(error != null ? error.getMessage() : null));
      }
      return false;
    }
    input.clearError();
    return true;
  }

  // Rejects the whole inserted text as soon as it holds anything but letters and digits.
  private static final CharSequence filterLettersAndDigits(
      CharSequence source,
      int start,
      int end,
      Spanned dest,
      int dstart,
      int dend) {
    for (int index = start; index < end; ++index) {
      if (Character.isLetterOrDigit(source.charAt(index))) continue;
      return "";
    }
    // Following the InputFilter contract, returning "" drops the inserted text and returning null
    // keeps it unchanged. Typing "A" passes, while pasting "AB 12" inserts nothing.
    return null;
  }

  /**
   * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
   * left empty.
   */
  public final class FieldTextWatcher implements TextWatcher {
    private final View view;

    public FieldTextWatcher(View view) {
      this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Blank text is skipped, so clearing a field (including during setup) shows no error until
      // the user types.
      if (StringsKt.isBlank(s)) return;
      AddTripView views = AddTripPresenter.getViews(AddTripPresenter.this);
      AddTripPresenter presenter = AddTripPresenter.this;
      View view = this.view;
      // The match is by identity against the current field views, which picks the validation for
      // this watcher's field.
      if (Objects.equals(view, views.getBookingRefInput().getTextInputEditText())) {
        presenter.validateBookingRef();
      } else if (Objects.equals(view, views.getLastNameInput().getTextInputEditText())) {
        presenter.validateLastName();
      }
    }
  }
}
