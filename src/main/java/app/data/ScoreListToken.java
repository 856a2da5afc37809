package app.data;

import com.pritavex.hsi.model.getassessmentmodel.Scorelist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Utility class to get the object type of a list of scores
public final class ScoreListToken extends TypeToken<ArrayList<Scorelist>> {
}
