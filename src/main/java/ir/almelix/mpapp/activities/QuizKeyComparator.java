package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizKeyModel;

import java.util.Comparator;

public final class QuizKeyComparator implements Comparator<QuizKeyModel> {

    public QuizKeyComparator(){

    }

    @Override
    public int compare(QuizKeyModel s1, QuizKeyModel s2) {
        // Sorts ascending by getQ() in its natural order. getQ() must not return null.
        return s1.getQ().compareTo(s2.getQ());
    }
}
