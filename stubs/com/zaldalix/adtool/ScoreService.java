// Stand-in for the outside score service: it keeps the scores and bonuses handed to it and shows nothing.
package com.zaldalix.adtool;

import java.util.ArrayList;
import java.util.List;

final class ScoreService {
    static final List<Integer> scores = new ArrayList<Integer>();
    static final List<Integer> bonuses = new ArrayList<Integer>();

    static void submitScore(int score) {
        scores.add(score);
    }

    static void saveBonus(int bonus) {
        bonuses.add(bonus);
    }
}
