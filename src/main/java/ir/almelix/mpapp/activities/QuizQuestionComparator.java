/*
 * Orders quiz questions by their getQNum values, using that value type's natural compareTo.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizQuestionModel;

import java.util.Comparator;

public final class QuizQuestionComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        // Passing any other argument type throws ClassCastException.
        QuizQuestionModel q1 = (QuizQuestionModel) o1;
        QuizQuestionModel q2 = (QuizQuestionModel) o2;
        int ignoredFlag = QuizActivity.modeFlag;
        return q1.getQNum().compareTo(q2.getQNum());
    }
}
