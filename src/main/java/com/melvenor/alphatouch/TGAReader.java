package com.melvenor.alphatouch;

/**
 * Decodes true-colour TGA images (type 2 uncompressed, type 10 RLE; 24 or 32 bit) into pixels.
 */
public class TGAReader
{
    // Pixel order 0xAARRGGBB, the one Bitmap.createBitmap takes
    public static final int ARGB = 0;

    public static int getWidth(byte[] bytes)
    {
        return u16(bytes, 12);
    }

    public static int getHeight(byte[] bytes)
    {
        return u16(bytes, 14);
    }

    // Pixels row by row from the top row. ARGB is the only order.
    public static int[] read(byte[] bytes, int order)
    {
        int width = getWidth(bytes);
        int height = getHeight(bytes);
        boolean rle = (bytes[2] & 0xFF) == 10;
        int bpp = (bytes[16] & 0xFF) / 8;
        // Descriptor bit 5 set: first row stored is the top one
        boolean topDown = (bytes[17] & 0x20) != 0;

        // Pixel data follows the 18 byte header, the ID field and any colour map
        int pos = 18 + (bytes[0] & 0xFF);
        if (bytes[1] != 0)
            pos += u16(bytes, 5) * (((bytes[7] & 0xFF) + 7) / 8);

        // Pixels in stored order
        int[] stored = new int[width * height];
        int i = 0;
        while (i < stored.length)
        {
            if (rle)
            {
                // Packet: count - 1 in the low 7 bits; high bit set = one pixel repeated
                int header = bytes[pos++] & 0xFF;
                int count = (header & 0x7F) + 1;
                if ((header & 0x80) != 0)
                {
                    int p = pixel(bytes, pos, bpp);
                    pos += bpp;
                    for (int k = 0; k < count; k++)
                        stored[i++] = p;
                }
                else
                {
                    for (int k = 0; k < count; k++)
                    {
                        stored[i++] = pixel(bytes, pos, bpp);
                        pos += bpp;
                    }
                }
            }
            else
            {
                stored[i++] = pixel(bytes, pos, bpp);
                pos += bpp;
            }
        }

        if (topDown)
            return stored;

        // Bottom-up: flip the rows
        int[] pixels = new int[stored.length];
        for (int y = 0; y < height; y++)
            System.arraycopy(stored, y * width, pixels, (height - 1 - y) * width, width);
        return pixels;
    }

    // Stored as B, G, R (, A)
    private static int pixel(byte[] bytes, int pos, int bpp)
    {
        int a = bpp == 4 ? bytes[pos + 3] & 0xFF : 0xFF;
        return (a << 24) | ((bytes[pos + 2] & 0xFF) << 16) | ((bytes[pos + 1] & 0xFF) << 8) | (bytes[pos] & 0xFF);
    }

    // Little-endian 16 bit value
    private static int u16(byte[] bytes, int pos)
    {
        return (bytes[pos] & 0xFF) | ((bytes[pos + 1] & 0xFF) << 8);
    }
}
