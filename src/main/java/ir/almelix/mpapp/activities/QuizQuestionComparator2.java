/*
 * Orders quiz questions ascending by the natural ordering of getQNum, which must not be null for
 * either question.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizQuestionModel;

import java.util.Comparator;

public final class QuizQuestionComparator2 implements Comparator<QuizQuestionModel> {

    public QuizQuestionComparator2(){

    }

    @Override
    public int compare(QuizQuestionModel s1, QuizQuestionModel s2) {
        return s1.getQNum().compareTo(s2.getQNum());
    }
}
