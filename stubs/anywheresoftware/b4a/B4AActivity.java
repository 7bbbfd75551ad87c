/* Stand-in for B4A's B4AActivity: what an activity module offers to the runtime. */
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
