package app.rules;

// Shows the ads of the platform that hosts the game
public interface AdDisplayController {

    void showBannerAd();

    void showInterstitialAd();
}
