/*
 * Flips the fragment's rules checkbox on each tap, so tapping its label text acts like tapping the
 * box itself.
 */
package ui.account;

import listeners.ClickAction;

/**
 * The rules text ends the "I agree to" label of the rules checkbox; tapping it ticks or unticks the
 * box.
 */
public final class RulesClickListener extends ClickAction {

    public final AccountRegisterFragment fragment;

    public RulesClickListener(AccountRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.binding.iAgreeCheckbox.toggle();
    }
}
