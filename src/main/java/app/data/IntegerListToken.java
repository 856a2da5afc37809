package app.data;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Utility class to get the object type of a list of integers
public final class IntegerListToken extends TypeToken<ArrayList<Integer>> {
}
