package com.lorrilio.stub;

import com.fenmevex.api.enums.GoldenError;

import java.util.ArrayList;
import java.util.List;

/**
 * An expression of the stand-in: a calc point's equation (ValueJobs.compute, checked by
 * PointJobs) or a history filter (HistoryJobs). Numbers, points named in quotes ('table.tag' or
 * 'tag', standing for their archived value at or before the time), + - * /, comparisons &gt; &gt;=
 * &lt; &lt;= == != (= too), &amp;&amp; || ! (1 true, 0 false) and parentheses. It is parsed once
 * when made, which checks the text and collects the points it names (inputs); a point without a
 * value at the time makes the whole value missing.
 */
class Expression {

	private final StubData data;
	private final String text;
	final List<Integer> inputs = new ArrayList<>();
	private int pos;
	private long time;
	private boolean missing;

	Expression(StubData data, String text) {
		this.data = data;
		this.text = text;
		time = Long.MIN_VALUE;
		or(); // parse once to check the text and find the inputs
		if (pos < text.length())
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
	}

	/** The value at the time; null when a point named has no value then. */
	Double at(long t) {
		pos = 0;
		time = t;
		missing = false;
		double v = or();
		return missing ? null : v;
	}

	private boolean eat(String token) {
		while (pos < text.length() && text.charAt(pos) == ' ')
			pos++;
		if (!text.startsWith(token, pos))
			return false;
		pos += token.length();
		return true;
	}

	private double or() {
		double v = and();
		while (eat("||"))
			v = (and() != 0 | v != 0) ? 1 : 0;
		return v;
	}

	private double and() {
		double v = compare();
		while (eat("&&"))
			v = (compare() != 0 & v != 0) ? 1 : 0;
		return v;
	}

	private double compare() {
		double a = sum();
		for (String op : new String[] { ">=", "<=", "==", "!=", ">", "<", "=" })
			if (eat(op)) {
				double b = sum();
				switch (op) {
				case ">=": return a >= b ? 1 : 0;
				case "<=": return a <= b ? 1 : 0;
				case "!=": return a != b ? 1 : 0;
				case ">": return a > b ? 1 : 0;
				case "<": return a < b ? 1 : 0;
				default: return a == b ? 1 : 0;
				}
			}
		return a;
	}

	private double sum() {
		double v = term();
		while (true) {
			if (eat("+"))
				v += term();
			else if (eat("-"))
				v -= term();
			else
				return v;
		}
	}

	private double term() {
		double v = factor();
		while (true) {
			if (eat("*"))
				v *= factor();
			else if (eat("/"))
				v /= factor();
			else
				return v;
		}
	}

	private double factor() {
		if (eat("-"))
			return -factor();
		if (eat("!"))
			return factor() == 0 ? 1 : 0;
		if (eat("(")) {
			double v = or();
			if (!eat(")"))
				throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
			return v;
		}
		if (eat("'") || eat("\"")) {
			char quote = text.charAt(pos - 1);
			int close = text.indexOf(quote, pos);
			if (close < 0)
				throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
			StubData.Point in = data.point(text.substring(pos, close));
			pos = close + 1;
			if (in == null)
				throw ServerJobs.refuse(GoldenError.GoE_POINT_NOT_FOUND);
			if (time == Long.MIN_VALUE) {
				inputs.add(in.id);
				return 0;
			}
			StubData.Value v = data.valueAt(in.id, time);
			missing |= v == null;
			return v == null ? 0 : v.value;
		}
		int start = pos;
		while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
			pos++;
		if (start == pos)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		return Double.parseDouble(text.substring(start, pos));
	}
}
