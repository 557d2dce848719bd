package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizKeyModel;

import java.util.Comparator;

public final class QuizKeyComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        // Orders by getQ(). Both arguments must be QuizKeyModel, and getQ() must not return null.
        return ((QuizKeyModel)obj1).getQ().compareTo( ((QuizKeyModel)obj2).getQ() );
    }
}
