package app.rules;

// Reports what the player selects to the platform's analytics
public interface ContentSelectionListener {

    void logContentSelected(String itemId);
}
