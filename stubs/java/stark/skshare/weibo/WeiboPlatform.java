package stark.skshare.weibo;

/**
 * Stand-in for the stark.skshare share library (no coordinates to ask a registry for): the Weibo
 * platform, named only as a class; the Weibo SDK is not rebuilt.
 */
public class WeiboPlatform {
}
