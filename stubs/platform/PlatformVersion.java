// Stands in for the ads SDK.
package platform;

public class PlatformVersion {
}
