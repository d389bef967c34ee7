// Stand-in for the image host (img.example; not the real one): every path is a PNG of its own
// colour, taken from the path, so each picture the app asks for differs from the others.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public class ImageHost implements Handler {
    public static final int WIDTH = 90;
    static final int HEIGHT = 160;

    @Override
    public Response handle(Request request) throws Exception {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        int colour = request.path.hashCode() & 0xffffff;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Response response = new Response();
        response.headers.put("Content-Type", "image/png");
        response.body = png.toByteArray();
        return response;
    }
}
