/*
 * Handles the submit click of a dynamic form. If the user is logged in or the form accepts guests,
 * it disables the submit card and walks every child row of fieldsContainer. It reads each visible
 * row's type from the text of its type view, validates the row and collects a FormResponse,
 * joining all errors into one message. Any error produces a snackbar and restores the button.
 * Otherwise the responses are serialized to JSON and sent through OnlineDAO as a Form request
 * whose reply goes to FormOrderCallback. Anyone else gets a login dialog instead.
 */
package ir.almelix.mpapp.libraries;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import listeners.ClickAction;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.PlayerFactoryHelper;
import ir.almelix.mpapp.dataproviders.RawBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.FormResponse;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.subitems.FormValItem;
import session.SessionManager;
import strings.StringJoinUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class FormSubmitAction extends ClickAction {

    /**
     * Shared form host that supplies the session, texts, settings, activity, container and online
     * DAO used below.
     */
    public final FormContext owner;
    /**
     * Form definition: its guest flag decides access, and its id and nature shape the request.
     */
    public final FullFormVal form;
    /**
     * Disabled while submitting; this class re-enables it only when validation fails.
     */
    public final CardView submitCard;
    public final LinearLayout priceBar;
    public final TextView submitLabel;
    public final AVLoadingIndicatorView loadingView;
    /**
     * Each child is one rendered field row, and child order sets the order of the responses.
     */
    public final LinearLayout fieldsContainer;
    /**
     * Sent unchanged as resubmit_fo_id in the request parameters.
     */
    public final String resubmitFormOrderId;
    /**
     * Sent unchanged as resubmit in the request parameters.
     */
    public final String resubmitId;
    public final IconicsImageView iconView;
    public final LinearLayout footer;
    public final TextView titleView;
    public final TextView messageView;

    public FormSubmitAction(FormContext owner,FullFormVal form,CardView submitCard,AVLoadingIndicatorView loadingView,TextView submitLabel,LinearLayout fieldsContainer,LinearLayout priceBar,String resubmitId,String resubmitFormOrderId,LinearLayout footer,IconicsImageView iconView,TextView titleView,TextView messageView){
        this.owner = owner;
        this.form = form;
        this.submitCard = submitCard;
        this.loadingView = loadingView;
        this.submitLabel = submitLabel;
        this.fieldsContainer = fieldsContainer;
        this.priceBar = priceBar;
        this.resubmitId = resubmitId;
        this.resubmitFormOrderId = resubmitFormOrderId;
        this.footer = footer;
        this.iconView = iconView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    public void onClick() {
                    // A non-zero guest flag lets anyone submit; otherwise a logged-in session is
                    // required, or the login-dialog branch runs.
                    if (owner.sessionManager.isLoggedIn() || form.getGuestsCanSendData() != 0) {
                        boolean hasError;
                        String errorMessage;
                        CardView currentCard;
                        currentCard = submitCard;
                        // Disabling the card and swapping the label for the loading view mark the
                        // submission as running; the failure branch below undoes all three.
                        currentCard.setEnabled(false);
                        loadingView.setVisibility(View.VISIBLE);
                        submitLabel.setVisibility(View.GONE);

                        // Responses accumulate in row order. hasError and errorMessage gather
                        // every row's problem, so all errors are shown together instead of
                        // stopping at the first.
                        ArrayList<FormResponse> tempResponseFullItemsList = new ArrayList<>();
                        hasError = false;
                        errorMessage = "";
                        int itemIndex = 0;
                        // Runs until itemIndex reaches the child count. An empty container
                        // therefore yields an empty list and no error.
                        while (true) {
                            if (itemIndex < fieldsContainer.getChildCount()) {
                                // Determine field type and collect appropriate response data for submission
                                View field = fieldsContainer.getChildAt(itemIndex);
                                // Every row must contain root, type, title and required_star
                                // views; if one is missing, the calls on it below throw.
                                LinearLayout root = (LinearLayout) field.findViewById(R.id.root);
                                // Stored as a view tag on the row root and copied into that row's
                                // response unchanged; it is null if the tag was never set.
                                String conditionalOperator = (String) root.getTag(R.id.tag_form_onditional_operator);
                                TextView titleTextView = (TextView) field.findViewById(R.id.type);
                                // The type view's text must be one of the literal type names
                                // compared below, or the row produces no response.
                                String typeString = titleTextView.getText().toString();
                                TextView titleTextView1 = (TextView) field.findViewById(R.id.title);
                                String title = titleTextView1.getText().toString();
                                // The star's visibility acts as the required flag: isShown is true
                                // only when the star and all its ancestors are visible.
                                IconicsImageView dot = (IconicsImageView) field.findViewById(R.id.required_star);
                                int visibility = root.getVisibility();
                                // Rows whose root is GONE are skipped with no validation and no
                                // response; INVISIBLE rows are still processed.
                                if (visibility != View.GONE) {
                                    AppText texts = owner.appText;
                                    // All free-text types share one path: a minimum-length check,
                                    // then an email format check for email, and a required check
                                    // when the text is empty.
                                    if (typeString.equals("text") || typeString.equals("phone") || typeString.equals("email") || typeString.equals("password") || typeString.equals("number") || typeString.equals("number2")){
                                        EditText editTextTemp = (EditText) field.findViewById(R.id.edittext);
                                        String label = ((TextView) field.findViewById(R.id.min_char)).getText().toString();
                                        // The minimum comes from the min_char label's text, with 0
                                        // as the default; a minimum of 0 never fails for non-empty
                                        // text.
                                        int min = AppUtil.parseIntOrDefault(0, label);
                                        if (editTextTemp.getText().toString().length() > 0){
                                            // Example: with min 5 and input "abc", the row appends
                                            // its title, a space, the must-be-at-least message
                                            // formatted with 5, and a newline.
                                            if (editTextTemp.getText().toString().length() < min){
                                                StringBuilder stringBuilder = (new StringBuilder()).append(errorMessage).append(title).append(" ");
                                                String format2 = String.format(texts.getMustBeAtLeastXCharacters(), new Object[]{Integer.valueOf(min)});
                                                errorMessage = stringBuilder.append(format2).append("\n").toString();
                                                hasError = true;
                                            } else {
                                                // The email format is checked with
                                                // Patterns.EMAIL_ADDRESS, and only for non-empty
                                                // text that passed the length check.
                                                if (typeString.equals("email")) {
                                                    String textVal = editTextTemp.getText().toString();
                                                    if (TextUtils.isEmpty(textVal) || !Patterns.EMAIL_ADDRESS.matcher(textVal).matches()) {
                                                        String format3 = String.format(texts.getEmailAddressIsNotValid(), new Object[]{title});
                                                        errorMessage = StringJoinUtil.join(errorMessage, format3, "\n");
                                                        hasError = true;
                                                    }
                                                }
                                            }
                                        } else {
                                            // Empty text is an error only when the required star
                                            // is shown.
                                            if (dot.isShown()) {
                                                errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                hasError = true;
                                            }
                                        }
                                        // The raw text is added even when it is empty or invalid;
                                        // validation only decides whether the request is sent at
                                        // all.
                                        ArrayList tempResponseItems = new ArrayList<>();
                                        tempResponseItems.add(editTextTemp.getText().toString());
                                        // Each FormResponse carries type, title, the conditional
                                        // operator and a value list; single-value fields wrap
                                        // their value in a one-element list.
                                        FormResponse tempResponseItem = new FormResponse<>();
                                        tempResponseItem.setType(typeString);
                                        tempResponseItem.setTitle(title);
                                        tempResponseItem.setConditionalOperator(conditionalOperator);
                                        tempResponseItem.setResponse(tempResponseItems);
                                        tempResponseFullItemsList.add(tempResponseItem);
                                    } else {
                                        // date_fa, date_en and clock fall through to the final
                                        // else branch, which reads the date_val view.
                                        if (!typeString.equals("date_fa") && !typeString.equals("date_en") && !typeString.equals("clock")) {
                                            if (typeString.equals("select")){
                                                ArrayList tempResponseItems = new ArrayList<>();
                                                AlmelixSpinner appspinner = (AlmelixSpinner) field.findViewById(R.id.spinner);
                                                // An unselected select is an error only when the
                                                // required star is shown.
                                                if (!appspinner.isSelected() && dot.isShown()) {
                                                    errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                    hasError = true;
                                                }
                                                // Added even with nothing selected, using whatever
                                                // getSelectedItemStringData gives in that case.
                                                tempResponseItems.add(appspinner.getSelectedItemStringData());
                                                FormResponse tempResponseItem = new FormResponse<>();
                                                tempResponseItem.setType(typeString);
                                                tempResponseItem.setTitle(title);
                                                tempResponseItem.setConditionalOperator(conditionalOperator);
                                                tempResponseItem.setResponse(tempResponseItems);
                                                tempResponseFullItemsList.add(tempResponseItem);
                                            } else if (typeString.equals("select2")) {
                                                ArrayList tempResponseItems = new ArrayList<>();
                                                AlmelixSpinner appspinner = (AlmelixSpinner) field.findViewById(R.id.spinner);
                                                if (!appspinner.isSelected() && dot.isShown()) {
                                                    errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                    hasError = true;
                                                }
                                                // Unlike select, select2 adds a response only when
                                                // something is selected, so an optional unselected
                                                // select2 leaves no entry.
                                                if (appspinner.isSelected()) {
                                                    int index = appspinner.getSelectedItemIndex();
                                                    String tag = (String) appspinner.getTag(R.id.tag_spinner_val);
                                                    // The option list is parsed again from the JSON in
                                                    // the spinner's tag_spinner_val tag, and the
                                                    // selected index picks the item; the index must fall
                                                    // within that list.
                                                    FormValItem selectedItem = (FormValItem) FormValItem.fromJsonArray(tag).get(index);
                                                    String itemCode = selectedItem.getItemCode();
                                                    String itemText = selectedItem.getText();
                                                    // cond_val goes through AppUtil.normalizeValue and
                                                    // is stored beside item_code and text in one map,
                                                    // the only element of this response.
                                                    String condValTemp = AppUtil.normalizeValue(selectedItem.getCondVal());
                                                    HashMap<String, String> selectedItemInfo = new HashMap<>();
                                                    selectedItemInfo.put("item_code", itemCode);
                                                    selectedItemInfo.put("text", itemText);
                                                    selectedItemInfo.put("cond_val", condValTemp);
                                                    tempResponseItems.add(selectedItemInfo);
                                                    FormResponse formResponse = new FormResponse<>();
                                                    formResponse.setType(typeString);
                                                    formResponse.setTitle(title);
                                                    formResponse.setConditionalOperator(conditionalOperator);
                                                    formResponse.setResponse(tempResponseItems);
                                                    tempResponseFullItemsList.add(formResponse);
                                                }
                                            } else if (typeString.equals("checkbox")) {
                                                ArrayList tempResponseItems = new ArrayList<>();

                                                FlexboxLayout checkboxHolder = (FlexboxLayout) field.findViewById(R.id.flex_root);
                                                // allFalse stays true until a checked box is found;
                                                // together with the star it requires at least one
                                                // choice.
                                                boolean allFalse = true;

                                                int index = 0;
                                                while (index < checkboxHolder.getChildCount()) {
                                                    View checkboxRoot = checkboxHolder.getChildAt(index);

                                                    // Each flex child is one option view holding a
                                                    // checkbox and its title.
                                                    AppCompatCheckBox checkBox = (AppCompatCheckBox) checkboxRoot.findViewById(R.id.checkbox);

                                                    TextView titleTv = (TextView) checkboxRoot.findViewById(R.id.title);

                                                    if (checkBox.isChecked()) {
                                                        // Each checked box contributes its trimmed label
                                                        // text, in the holder's child order.
                                                        String val = titleTv.getText().toString().trim();
                                                        tempResponseItems.add(val);
                                                        allFalse = false;
                                                    }
                                                    index++;
                                                }

                                                if (dot.isShown() && allFalse) {
                                                    errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                    hasError = true;
                                                }
                                                FormResponse tempResponseItem = new FormResponse<>();
                                                tempResponseItem.setType(typeString);
                                                tempResponseItem.setTitle(title);
                                                tempResponseItem.setConditionalOperator(conditionalOperator);
                                                tempResponseItem.setResponse(tempResponseItems);
                                                tempResponseFullItemsList.add(tempResponseItem);
                                            } else if (typeString.equals("checkbox2")) {
                                                ArrayList tempResponseItems = new ArrayList<>();

                                                FlexboxLayout checkboxHolder = (FlexboxLayout) field.findViewById(R.id.flex_root);
                                                // Each checked box becomes one map of item_code,
                                                // text, qty and cond_val, with code, text and value
                                                // read from String tags set on the checkbox.
                                                ArrayList responseItemsMaps = new ArrayList<>();
                                                boolean allFalse = true;

                                                int index = 0;
                                                while (index < checkboxHolder.getChildCount()) {
                                                    View checkboxRoot = checkboxHolder.getChildAt(index);

                                                    AppCompatCheckBox checkBox = (AppCompatCheckBox) checkboxRoot.findViewById(R.id.checkbox);

                                                    if (checkBox.isChecked()) {
                                                        String itemCode = (String) checkBox.getTag(R.id.tag_checkbox_item_code);

                                                        String itemText = (String) checkBox.getTag(R.id.tag_checkbox_item_text);

                                                        String condValTemp = AppUtil.normalizeValue((String) checkBox.getTag(R.id.tag_checkbox_val));

                                                        EditText condCountEditText = (EditText) checkboxRoot.findViewById(R.id.cond_count_edittext);
                                                        // qty comes from the option's cond_count_edittext
                                                        // when the option has one, trimmed by
                                                        // PlayerFactoryHelper; otherwise it is an empty
                                                        // string.
                                                        String count = condCountEditText != null ? PlayerFactoryHelper.getTrimmedText(condCountEditText) : "";

                                                        HashMap<String, String> responseItem = new HashMap<>();
                                                        responseItem.put("item_code", itemCode);
                                                        responseItem.put("text", itemText);
                                                        responseItem.put("qty", count);
                                                        responseItem.put("cond_val", condValTemp);
                                                        responseItemsMaps.add(responseItem);
                                                        allFalse = false;
                                                    }
                                                    index++;
                                                }

                                                // Same required rule as checkbox: at least one box
                                                // must be checked when the star is shown.
                                                if (dot.isShown() && allFalse) {
                                                    errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                    hasError = true;
                                                }

                                                // The maps are copied into the response list after
                                                // the loop; a group with nothing checked still adds
                                                // a FormResponse with an empty list.
                                                tempResponseItems.addAll(responseItemsMaps);
                                                FormResponse formResponse = new FormResponse<>();
                                                formResponse.setType(typeString);
                                                formResponse.setTitle(title);
                                                formResponse.setConditionalOperator(conditionalOperator);
                                                formResponse.setResponse(tempResponseItems);
                                                tempResponseFullItemsList.add(formResponse);
                                            } else if (!typeString.equals("hidden_item") && !typeString.equals("unsupported")) {
                                                // The captcha is only validated; no FormResponse is
                                                // added for it.
                                                if (typeString.equals("captcha")) {
                                                    TextView captchaAnswer = (TextView) field.findViewById(R.id.answer);
                                                    EditText editText = (EditText) field.findViewById(R.id.edittext);
                                                    // Blank input gives the enter-captcha message.
                                                    // Otherwise the trimmed input must equal the answer
                                                    // view's text exactly: with answer "12", input " 12
                                                    // " passes and "12a" fails.
                                                    if (editText.getText().toString().trim().equals("")) {
                                                        errorMessage = (new StringBuilder()).append(errorMessage).append(texts.getPleaseEnterCaptcha()).append("\n").toString();
                                                        hasError = true;
                                                    } else if (!captchaAnswer.getText().toString().equals(editText.getText().toString().trim())) {
                                                        errorMessage = (new StringBuilder()).append(errorMessage).append(texts.getWrongCaptcha()).append("\n").toString();
                                                        hasError = true;
                                                    }
                                                } else if (typeString.equals("file")){
                                                    ArrayList tempResponseItems = new ArrayList<>();
                                                    TextView filePathTextView = (TextView) field.findViewById(R.id.file_val);
                                                    // The file_val text holds the chosen file value, and
                                                    // blank text counts as missing.
                                                    if (filePathTextView.getText().toString().trim().equals("") && dot.isShown()) {
                                                        errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                        hasError = true;
                                                    }
                                                    // The text is submitted as it stands, without
                                                    // trimming.
                                                    tempResponseItems.add(filePathTextView.getText().toString());
                                                    FormResponse tempResponseItem = new FormResponse<>();
                                                    tempResponseItem.setType(typeString);
                                                    tempResponseItem.setTitle(title);
                                                    tempResponseItem.setConditionalOperator(conditionalOperator);
                                                    tempResponseItem.setResponse(tempResponseItems);
                                                    tempResponseFullItemsList.add(tempResponseItem);
                                                } else if (typeString.equals("province_city")){
                                                    ArrayList tempResponseItems = new ArrayList<>();
                                                    AlmelixSpinner provinceSpinner = (AlmelixSpinner) field.findViewById(R.id.spinner_province);
                                                    AlmelixSpinner citySpinner = (AlmelixSpinner) field.findViewById(R.id.spinner_city);
                                                    // When required, both province and city must be
                                                    // selected; if either is missing, the row is an
                                                    // error.
                                                    if ((!provinceSpinner.isSelected() || !citySpinner.isSelected()) && dot.isShown()) {
                                                        errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                        hasError = true;
                                                    }
                                                    // Both selections are joined into one response
                                                    // string, each after a fixed label, separated by " |
                                                    // ".
                                                    tempResponseItems.add("\u0627\u0633\u062a\u0627\u0646: " + provinceSpinner.getSelectedItemStringData() + " | \u0634\u0647\u0631: " + citySpinner.getSelectedItemStringData());
                                                    FormResponse tempResponseItem = new FormResponse<>();
                                                    tempResponseItem.setType(typeString);
                                                    tempResponseItem.setTitle(title);
                                                    tempResponseItem.setConditionalOperator(conditionalOperator);
                                                    tempResponseItem.setResponse(tempResponseItems);
                                                    tempResponseFullItemsList.add(tempResponseItem);
                                                } else if (typeString.equals("map_location")){
                                                    ArrayList tempResponseItems = new ArrayList<>();
                                                    TextView mp = (TextView) field.findViewById(R.id.map_selected_data);

                                                    // The map_selected_data text holds the picked
                                                    // location, and blank text counts as missing.
                                                    if (mp.getText().toString().trim().equals("") && dot.isShown()) {
                                                        errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                        hasError = true;
                                                    }
                                                    tempResponseItems.add(mp.getText().toString());
                                                    FormResponse tempResponseItem = new FormResponse<>();
                                                    tempResponseItem.setType(typeString);
                                                    tempResponseItem.setTitle(title);
                                                    tempResponseItem.setConditionalOperator(conditionalOperator);
                                                    tempResponseItem.setResponse(tempResponseItems);
                                                    tempResponseFullItemsList.add(tempResponseItem);
                                                }
                                            } else {
                                                // Hidden and unsupported fields send their type as the response
                                                ArrayList tempResponseItems = new ArrayList<>();
                                                tempResponseItems.add(typeString);
                                                FormResponse tempResponseItem = new FormResponse<>();
                                                tempResponseItem.setType(typeString);
                                                tempResponseItem.setTitle(title);
                                                tempResponseItem.setConditionalOperator(conditionalOperator);
                                                tempResponseItem.setResponse(tempResponseItems);
                                                tempResponseFullItemsList.add(tempResponseItem);
                                            }
                                        } else {
                                            // All three date and clock types read the date_val
                                            // text; blank text with the star shown is an error.
                                            ArrayList tempResponseItems = new ArrayList<>();
                                            TextView selected_date = (TextView) field.findViewById(R.id.date_val);
                                            if (selected_date.getText().toString().trim().equals("") && dot.isShown()) {
                                                errorMessage = errorMessage + title + " " + texts.getIsRequired() + "\n";
                                                hasError = true;
                                            }
                                            tempResponseItems.add(selected_date.getText().toString());
                                            FormResponse tempResponseItem = new FormResponse<>();
                                            tempResponseItem.setType(typeString);
                                            tempResponseItem.setTitle(title);
                                            tempResponseItem.setConditionalOperator(conditionalOperator);
                                            tempResponseItem.setResponse(tempResponseItems);
                                            tempResponseFullItemsList.add(tempResponseItem);
                                        }
                                    }
                                }
                                itemIndex++;
                            } else {
                                break;
                            }
                        }

                        String responses;
                        // Any error stops the request: the trimmed message, with its trailing
                        // newline removed, goes to a snackbar and responses stays null.
                        if (hasError) {
                            String str = errorMessage.trim();
                            AppUtil.showSnackbar(0, owner.appSettings, owner.activity, owner.container, str);
                            responses = null;
                        } else {
                            responses = FormResponse.toJsonArray(tempResponseFullItemsList);
                        }
                        // responses is null exactly when validation failed, so this check chooses
                        // between sending and restoring the button.
                        if (responses != null){
                            TextView priceLabel = (TextView) priceBar.findViewById(R.id.final_price);
                            String price = (String) priceLabel.getTag(R.id.tag_form_final_price);
                            OnlineDAO onlineDao = owner.onlineDao;
                            // The session's user id is sent for guests and logged-in users alike.
                            String userId = owner.sessionManager.getUserId();
                            String formId = String.valueOf(form.getId());
                            String nature = form.getNature();
                            // FormOrderCallback receives this action, giving it access to the
                            // fields held here.
                            FormOrderCallback formOrderCallback = new FormOrderCallback(FormSubmitAction.this);
                            HashMap params = new HashMap();
                            params.put("packagename", "YOUR_PACKAGE_NAME");
                            params.put("user_id", userId);
                            params.put("form_id", formId);
                            // Both resubmit values are put in as given, nulls included, since
                            // HashMap accepts null values.
                            params.put("resubmit", resubmitId);
                            params.put("resubmit_fo_id", resubmitFormOrderId);
                            params.put("response", responses);
                            // Nature form_order uses action submit_form_order, and every other
                            // nature uses write; getNature must not return null here.
                            String action = nature.equals("form_order") ? "submit_form_order" : "write";
                            // The request carries the DAO's auth token, the name "Form", the
                            // chosen action and the parameter map.
                            MajorRequestJson requestJson = new MajorRequestJson(onlineDao.authToken, "Form", action, params);
                            // enqueue runs the call asynchronously, so onClick returns before any
                            // reply; RawBs5Callback receives the DAO and FormOrderCallback for the
                            // result.
                            onlineDao.apiService.sendRequest(requestJson).enqueue(new RawBs5Callback(onlineDao, formOrderCallback));
                        } else {
                            // Validation failed, so the loading state is undone and the user can
                            // correct the form and submit again.
                            currentCard.setEnabled(true);
                            submitLabel.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }

                    } else {
                        SessionManager userSession = owner.sessionManager;
                        RootConfig rootConfig = owner.rootConfig;
                        ViewGroup container = owner.container;
                        AppCompatActivity activity = owner.activity;
                        // A new DialogHelper is built from the host's container, activity, session
                        // and root config just for this prompt.
                        DialogHelper dialogHelper = new DialogHelper(container, activity, userSession, rootConfig);
                        AppText appText = owner.appText;
                        String login = appText.getLogin();
                        String formNeedLoginDesc = appText.getFormNeedLoginDesc();
                        String login2 = appText.getLogin();
                        String cancel = appText.getCancel();
                        String str2 = "";
                        // The login text is passed twice, along with the need-login description,
                        // the cancel text and an empty string; FormActionListener handles the
                        // user's choice.
                        dialogHelper.show(false, login, formNeedLoginDesc, login2, cancel, str2, new FormActionListener(FormSubmitAction.this));
                    }
                }
}
