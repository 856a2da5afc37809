package app.data;

import com.pritavex.hsi.model.getassessmentmodel.Scorelist;

import d.b.c.b0.a_2;

import java.util.ArrayList;

// Utility class to get the object type of a list of scores
public final class ScoreListToken extends a_2<ArrayList<Scorelist>> {
}
