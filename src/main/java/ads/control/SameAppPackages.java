package ads.control;

/**
 * The groups of same-app packages under the name the callers use; the lists and the install check
 * are PackageResolver's.
 */
public class SameAppPackages extends PackageResolver {
}
