package app.data;

import d.b.c.b0.a_2;

import java.util.ArrayList;

// Utility class to get the object type of a list of integers
public final class IntegerListToken2 extends a_2<ArrayList<Integer>> {
}
