package cn.bd.magicbox.db;

/**
 * The provider the manifest registers under ADBProvider's authority.
 */
public final class AdProvider extends ADBProvider {
}
