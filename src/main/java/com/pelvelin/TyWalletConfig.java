package com.pelvelin;

/**
 * -Desc: 钱包SDK 配置类
 */
public class TyWalletConfig {

}
