package standin;

/**
 * The stand-in server's quizzes, their answer keys and users' answers.
 */
final class QuizActions {

    static void register(StandInServer server) {
    }
}
