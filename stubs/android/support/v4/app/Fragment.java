// Stand-in for the Android support library's Fragment (not on Maven Central): album 2.1.3 has an
// Album.image(android.support.v4.app.Fragment) overload, and javac must see this type to choose
// among the overloads. The app uses androidx fragments; nothing makes one of these.
package android.support.v4.app;

public class Fragment {
}
