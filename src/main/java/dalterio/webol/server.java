/*
 * Gives a Java class whose Object methods and main each call the Clojure function held in a var of
 * the dalterio.webol.server namespace, passing the instance and arguments, and fall back to
 * Object's own behavior when the var is unbound or nil. The static block loads that namespace
 * after the vars above it are interned, so its definitions fill them.
 */
package dalterio.webol;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class server {
	public Object clone() {
		try {
			Var deref = cloneVar;
			Object fn = deref.isBound() ? deref.get() : null;
			// Any throwable from the function, checked ones included, leaves unwrapped through
			// rethrow.
			return fn != null ? ((IFn) fn).invoke(this) : super.clone();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	public int hashCode() {
		Var deref = hashCodeVar;
		Object fn = deref.isBound() ? deref.get() : null;
		// The function may return any Number; its int value is used.
		return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.hashCode();
	}
	
	public String toString() {
		Var deref = toStringVar;
		Object fn = deref.isBound() ? deref.get() : null;
		return fn != null ? (String) ((IFn) fn).invoke(this) : super.toString();
	}
	
	public boolean equals(Object other) {
		Var deref = equalsVar;
		Object fn = deref.isBound() ? deref.get() : null;
		return fn != null ? (Boolean) ((IFn) fn).invoke(this, other) : super.equals(other);
	}
	
	public static void main(String args[]) {
		Var deref = mainVar;
		Object fn = deref.isBound() ? deref.get() : null;
		if (fn != null) {
			((IFn) fn).applyTo(RT.seq(args));
		} else {
			throw new UnsupportedOperationException("dalterio.webol.server/-main not defined");
		}
	}
	
	/**
	 * The unchecked cast lets a checked throwable escape undeclared; the return type only lets
	 * callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	private static final Var mainVar = Var.internPrivate("dalterio.webol.server", "-main");
	private static final Var equalsVar = Var.internPrivate("dalterio.webol.server", "-equals");
	private static final Var toStringVar = Var.internPrivate("dalterio.webol.server", "-toString");
	private static final Var hashCodeVar = Var.internPrivate("dalterio.webol.server", "-hashCode");
	private static final Var cloneVar = Var.internPrivate("dalterio.webol.server", "-clone");
	
	static {
		// Load the file
		((IFn) RT.var("clojure.core", "load")).invoke("/dalterio/webol/server");
	}
}
